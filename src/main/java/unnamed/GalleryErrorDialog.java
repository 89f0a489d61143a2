/*
 * Runnable posted to the gallery view's handler after a load exception; it shows an alert with the
 * exception's message plus retry and cancel buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGalleryView;

final class GalleryErrorDialog
  implements Runnable
{
  final GalleryLoadTask loadTask;
  private Exception error;

  GalleryErrorDialog(GalleryLoadTask loadTask, Exception error)
  {
    this.loadTask = loadTask;
    this.error = error;
  }

  @Override
  public final void run()
  {
    try
    {
      // Exceptions while building or showing the alert are caught and ignored.
      new AlertDialog.Builder(CListGalleryView.getActivity(this.loadTask.galleryView)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.zz_retry, new GalleryErrorRetryListener(this)).setNegativeButton(R.string.dialog_cancel, new GalleryErrorFinishListener(this)).show();
    }
    catch (Exception e)
    {
    }
  }
}
