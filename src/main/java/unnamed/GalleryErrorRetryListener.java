/*
 * Handles the retry button of a gallery load-error dialog. It reaches the gallery view through the
 * error dialog's load task and starts the runnable returned by the view's getLoadTask on a new
 * thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGalleryView;

final class GalleryErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private GalleryErrorDialog errorDialog;

  GalleryErrorRetryListener(GalleryErrorDialog errorDialog)
  {
    this.errorDialog = errorDialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The loading dialog is shown again before the same load task restarts; GalleryLoadTask
    // dismisses it.
    CListGalleryView.getDialog(this.errorDialog.loadTask.galleryView).show();
    new Thread(CListGalleryView.getLoadTask(this.errorDialog.loadTask.galleryView)).start();
  }
}
