/*
 * Feeds a list widget from the album's selected-picture list, which it reads again through
 * WeShopAlbumView on every call, so changes to that list show on the next refresh. getView
 * inflates or reuses a row and loads the picture through the activity's image loader. It also
 * gives the row a PhotoRemoveListener for its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAlbumView;

/**
 * Adapter for the preview strip of chosen photos, backed directly by the album's photo list.
 */
public final class SelectedPhotoAdapter extends BaseAdapter {
  final WeShopAlbumView album;

  public SelectedPhotoAdapter(final WeShopAlbumView album) {
    super();
    this.album = album;
  }

  @Override
  public final Object getItem(int position) {
    // Returns the entry as stored, which can be null; getView handles null entries separately.
    return WeShopAlbumView.getSelectedPics(this.album).get(position);
  }

  @Override
  public final int getCount() {
    // The last list entry is never shown: positions run from 0 to size() - 2.
    return WeShopAlbumView.getSelectedPics(this.album).size() - 1;
  }

  @Override
  public final long getItemId(int position) {
    // The position is the id, so ids shift when a photo before it leaves the list.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    AlbumPhoto photo = WeShopAlbumView.getSelectedPics(this.album).get(position);
    // A null entry returns convertView as passed, with no click listener set.
    if (photo != null) {
      ImageView image;
      // Reuses only views whose tag holds the ImageView stored at inflate time. Untagged views are
      // inflated again.
      if (convertView != null && convertView.getTag() != null) {
        image = (ImageView) convertView.getTag();
      } else {
        convertView = LayoutInflater.from(
          WeShopAlbumView.getActivity(this.album)).inflate(
          R.layout.zz_album_preview_item, null);
        // The ImageView is stored as the row's tag, so a reused row skips findViewById.
        image = (ImageView) convertView.findViewById(R.id.image_photo);
        convertView.setTag(image);
      }

      // Only source 1 photos are loaded here, using the id as a string key.
      if (photo.type == 1) {
        // The loader gets no size (0, 0) and no callbacks; the trailing 5 is passed through
        // unchanged.
        WeShopAlbumView.getActivity(this.album).imageLoader.loadImage(
          WeShopAlbumView.getActivity(this.album), "" + photo.id, image, null,
          0, 0, null, 5);
      }

      // A new listener is set on every bind, so a recycled row acts on its current position and
      // not the one it was first built for.
      convertView.setOnClickListener(new PhotoRemoveListener(this, position));
    }
    return convertView;
  }
}
