/*
 * Removes the photo at a fixed position from the album view's selected list, updates the count
 * text against a limit of 9 and refreshes the selection adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopAlbumView;

final class PhotoRemoveListener implements View.OnClickListener {
  private SelectedPhotoAdapter adapter;
  private int position;

  PhotoRemoveListener(SelectedPhotoAdapter adapter, int position) {
    super();
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    // Type 1 marks a photo from the cloud album; every album entry whose string form equals its id
    // is unchecked, and then the cloud grid refreshes.
    if (WeShopAlbumView.getSelectedPics(this.adapter.album).get(this.position).type == 1) {
      // Uncheck the matching entry in the cloud album selection
      for (int i = 0; i < WeShopAlbumView.getCurrentAlbum(this.adapter.album).photos
          .size(); i++) {
        if (("" + WeShopAlbumView.getCurrentAlbum(this.adapter.album).photos.get(i))
          .equals(
            WeShopAlbumView.getSelectedPics(this.adapter.album).get(
              this.position).id)) {
          WeShopAlbumView.getCurrentAlbum(this.adapter.album).checked.set(i,
            false);
        }
      }

      WeShopAlbumView.getCloudAdapter(this.adapter.album).notifyDataSetChanged();
    }
    WeShopAlbumView.getSelectedPics(this.adapter.album).remove(this.position);
    // The count is read from the adapter after the removal, so it already excludes the removed
    // photo.
    WeShopAlbumView.setSelectedCount(this.adapter.album, this.adapter.getCount());
    WeShopAlbumView.getCountText(this.adapter.album).setText(
      this.adapter.getCount() + "/" + 9);
    WeShopAlbumView.getSelectedAdapter(this.adapter.album).notifyDataSetChanged();
  }
}
