/*
 * Saves a photo just taken by the camera into the device's image store and adds it to the picker's
 * selection. It reads the file at the view's camera path and decodes it with a sample size chosen
 * from the byte count. It inserts the bitmap through MediaStore, derives a numeric id from the
 * resulting URI and puts that photo at the front of the selected list. It then reloads the current
 * album. It runs on the UI handler, and the progress dialog is dismissed on success and in both
 * catch blocks.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopAlbumView;

import java.io.File;

final class PhotoInsertRunnable implements Runnable {

    private PhotoResultListener listener;

    PhotoInsertRunnable(PhotoResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Uri uri = null;
        try {
            // If building the URI throws, the message is toasted and the dialog dismissed; uri
            // stays null, so the rest is skipped.
            uri = Uri.fromFile(new File(WeShopAlbumView.getCameraPath(listener.albumView)));
        } catch (Exception exception) {
            Toast.makeText(WeShopAlbumView.getActivity(listener.albumView), 
                exception.getMessage(), Toast.LENGTH_LONG).show();
            exception.printStackTrace();
            WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
        }
        
        if (uri != null) {
            try {
                ContentResolver cr = 
                    WeShopAlbumView.getActivity(listener.albumView).getContentResolver();
                byte[] image = WeShopAlbumView.readStream(listener.albumView, 
                    cr.openInputStream(Uri.parse(uri.toString())), 3500000);
                
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The thresholds are 8388608 and 4194304 bytes. A 5,000,000-byte file decodes at
                // sample size 2, a 3,000,000-byte file at 1 and a 9,000,000-byte one at 3. Exactly
                // 8388608 bytes matches no branch and keeps the Options default.
                if (image.length > 2 * 1024 * 1024 *4) {
                    options.inSampleSize = 3;
                } else if (image.length < 2 * 1024 * 1024 *2) {
                    options.inSampleSize = 1;
                } else if (image.length < 2 * 1024 * 1024 *4) {
                    options.inSampleSize = 2;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(
                    image, 0, image.length, options);

                // 保存图片
                String url = MediaStore.Images.Media.insertImage(WeShopAlbumView.
                    getActivity(listener.albumView).getContentResolver(), bitmap, "", "");
                
                // The path of the URI from insertImage is appended to the external storage
                // directory to form a file URI for the scanner broadcast. parseId then reads that
                // URI's last segment, so a returned path ending in /media/123 gives id 123.
                uri = Uri.parse(url);
                String path = uri.getPath();
                url = "file://" + Environment.getExternalStorageDirectory() + path;
                uri = Uri.parse(url);
                WeShopAlbumView.getActivity(listener.albumView).sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                long id = ContentUris.parseId(uri);
                String idStr = id + "";
                bitmap.recycle();
                AlbumPhoto photo = new AlbumPhoto();
                photo.id = idStr;
                photo.type = 1;
                photo.progress = 0;
                WeShopAlbumView.getSelectedPics(listener.albumView).add(0, photo);
                
                WeShopAlbumView.setSelectedCount(
                     listener.albumView, WeShopAlbumView.getSelectedPics(listener.albumView).size() - 1);
                WeShopAlbumView.getCountText(listener.albumView).setText(WeShopAlbumView.getSelectedPics(
                      listener.albumView).size() - 1 + "/9");
                WeShopAlbumView.getSelectedAdapter(listener.albumView).notifyDataSetChanged();
                
                // The album is reloaded after the new pick is added, so syncSelection receives the
                // fresh album and a selected list that already holds the new photo.
                WeShopAlbumView.applyAlbum(listener.albumView, WeShopAlbumView.loadAlbum(
                    listener.albumView, WeShopAlbumView.getCurrentAlbumId(listener.albumView)));
                
                WeShopAlbumView.syncSelection(listener.albumView, WeShopAlbumView.getCurrentAlbum(listener.albumView), 
                     WeShopAlbumView.getSelectedPics(listener.albumView));
                WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
            } catch (Exception exception) {
                WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
                Toast.makeText(WeShopAlbumView.getActivity(listener.albumView), exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
