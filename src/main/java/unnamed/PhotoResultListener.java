/*
 * Starts saving a camera photo when the camera activity returns. Only RESULT_OK with request code
 * 50001 shows the progress dialog and posts a PhotoInsertRunnable to the view's UI handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3767042.view.WeShopAlbumView;

public final class PhotoResultListener implements ActivityResultListener {

    final WeShopAlbumView albumView;

    public PhotoResultListener(WeShopAlbumView view) {
        this.albumView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 50001) {
            WeShopAlbumView.getProgressDialog(albumView).show();
            WeShopAlbumView.getUiHandler(albumView).post(new PhotoInsertRunnable(this));
        }
    }
}
