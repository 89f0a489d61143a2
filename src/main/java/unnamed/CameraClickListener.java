package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

/**
 * Click handler that launches the camera to capture into a fixed file, but only while the album
 * holds fewer than 10 entries.
 */
final class CameraClickListener implements View.OnClickListener {
  private PhotoGridAdapter adapter;

  CameraClickListener(final PhotoGridAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(final View v) {
    // The photos list holds one entry more than the preview shows (SelectedPhotoAdapter.getCount is size()
    // - 1), so under 10 entries means under 9 visible photos.
    if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() < 10) {
      String state = Environment.getExternalStorageState();
      // Any state other than mounted shows a dialog with the state text appended.
      if (state.equals(Environment.MEDIA_MOUNTED)) {
        // The path is the same on every click, so each capture overwrites the previous camera.jpg.
        WeShopAlbumView.setCameraPath(this.adapter.albumView,
            Environment.getExternalStorageDirectory()
              .getAbsolutePath()
            + File.separatorChar
            + "Android/data/"
            + WeShopAlbumView
              .getActivity(this.adapter.albumView)
              .getPackageName() + "/files/camera.jpg");

        File file = new File(WeShopAlbumView.getCameraPath(this.adapter.albumView));
        try {
          // Creates the directories and an empty file before the camera writes to it. A failure is
          // only logged, and the intent is still sent.
          if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
          }
        } catch (IOException e) {
          ApiClient.logError("ZhuiDebug", "Could not create file.", e);
        }

        ApiClient.logDebug("ZhuiDebug",
            WeShopAlbumView.getCameraPath(this.adapter.albumView));

        Uri originalUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);

        // The result returns to the host activity under request code 50001.
        WeShopAlbumView.getActivity(this.adapter.albumView)
          .startActivityForResult(intent, 50001);
      } else {
        (new AlertDialog.Builder(
          WeShopAlbumView.getActivity(this.adapter.albumView))).setMessage(
          WeShopAlbumView.getActivity(this.adapter.albumView).getString(
            R.string.zz_photo_picker_use_sd_failed) + state)
          .setCancelable(true).create().show();
      }
    } else {
      // Photo limit reached: animate the hint view
      WeShopAlbumView.getLimitHintView(this.adapter.albumView)
        .startAnimation(
          WeShopAlbumView.getShakeAnimation(this.adapter.albumView));
    }
  }
}
