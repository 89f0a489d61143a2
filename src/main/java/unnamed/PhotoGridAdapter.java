/*
 * Feeds the photo grid of the album currently shown. The album is read from WeShopAlbumView on
 * each call, so counts and items follow whichever album was last applied. Cell 0 is a camera
 * button wired to CameraClickListener. Every other cell loads the thumbnail for the photo id at
 * its position and toggles selection through PhotoCheckClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAlbumView;

public final class PhotoGridAdapter extends BaseAdapter {
    public PhotoGridAdapter(WeShopAlbumView view) {
        albumView = view;
    }

    @Override
    public Object getItem(int i) {
        return WeShopAlbumView.getCurrentAlbum(albumView).photos.get(i);
    }

    @Override
    public int getCount() {
        return WeShopAlbumView.getCurrentAlbum(albumView).photos.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int id = WeShopAlbumView.getCurrentAlbum(albumView).photos.get(position);
        ThumbHolder thumbHolder;
        // A recycled cell is reused when it has a holder tag. Otherwise a new cell is inflated and
        // its image made square at a quarter of the screen width, e.g. 270 pixels each way on a
        // 1080-pixel-wide screen.
        if (convertView == null || convertView.getTag() == null) {
            thumbHolder = new ThumbHolder(this);
            convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(
                    R.layout.view_album_grid, null);
            thumbHolder.image = (ImageView) convertView.findViewById(R.id.thumb_image);
            thumbHolder.image.getLayoutParams().width = WeShopAlbumView.getActivity(albumView).screenWidth / 4;
            thumbHolder.image.getLayoutParams().height = WeShopAlbumView.getActivity(albumView).screenWidth / 4;
            thumbHolder.checkIcon = ((ImageView) convertView.findViewById(R.id.thumb_state));
            convertView.setTag(thumbHolder);
        } else {
            thumbHolder = (ThumbHolder) convertView.getTag();
        }
        // the first cell is the button that takes a new photo
        if (position != 0) {
            thumbHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The photo id is handed to the loader as a string. The holder, position and id are
            // bound into a new listener on every bind, so a recycled cell acts on its current
            // photo.
            WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), id + "", thumbHolder.image, null, 0,
                0, null, 5);
            thumbHolder.image.setOnClickListener(new PhotoCheckClickListener(this,
                thumbHolder, position, id));
            // The check icon is set from the album's checked list only for a non-zero id.
            if (id != 0)
                if (WeShopAlbumView.getCurrentAlbum(albumView).checked.get(position))
                    thumbHolder.checkIcon.setVisibility(View.VISIBLE);
                else
                    thumbHolder.checkIcon.setVisibility(View.GONE);
        } else {
            thumbHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            thumbHolder.image.setImageResource(R.drawable.album_camera);
            // The camera cell never shows a check icon, and CENTER_INSIDE keeps its drawable from
            // being cropped.
            thumbHolder.checkIcon.setVisibility(View.GONE);
            thumbHolder.image.setOnClickListener(new CameraClickListener(this));
        }
        return convertView;
    }

    final WeShopAlbumView albumView;
}
