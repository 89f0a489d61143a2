/*
 * Feeds the album list: each row shows one Album's cover and its name with a photo count, and
 * tapping a row opens that album through AlbumItemClickListener. The coverView is kept so that
 * listener can read the current selection from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumListAdapter extends BaseAdapter {
    public AlbumListAdapter(WeShopAlbumCoverView coverView, List albums,
            BaseActivity activity) {
        this.coverView = coverView;
        this.albums = albums;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Album album = (Album) albums.get(position);
        AlbumItemHolder albumItemHolder;
        // A recycled row is reused only if it carries a holder tag; otherwise a fresh row is
        // inflated, and its two child views are looked up once and stored on the tag.
        if (convertView == null || convertView.getTag() == null) {
            albumItemHolder = new AlbumItemHolder(coverView);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.view_album_item, null);
            albumItemHolder.image = ((ImageView) convertView
                    .findViewById(R.id.albumitem_image));
            albumItemHolder.title = ((TextView) convertView
                    .findViewById(R.id.albumitem_title));
            convertView.setTag(albumItemHolder);
        } else {
            albumItemHolder = (AlbumItemHolder) convertView.getTag();
        }

        // the first entry of an album is not a photo, the cover is the second one
        if ((album.photos.size() > 1) && (album.photos.get(1) != null)) {
            activity.imageLoader.loadImage(activity, album.photos.get(1) + "", albumItemHolder.image, null, 0, 0, null, 5);
        } else {
            albumItemHolder.image.setImageResource(R.drawable.album_camera);
        }
        // The count leaves out the first entry: an album named Trip whose photos list holds 5
        // entries shows Trip(4), and one with a single entry shows Trip(0) along with the camera
        // drawable from the branch above.
        albumItemHolder.title.setText(album.name + "(" + (album.photos.size() - 1) + ")");

        // A new listener is attached on every bind, so a recycled row opens the album at its
        // current position.
        convertView.setOnClickListener(new AlbumItemClickListener(this, position));
        return convertView;
    }

    public List albums;
    public BaseActivity activity;
    final WeShopAlbumCoverView coverView;
}
