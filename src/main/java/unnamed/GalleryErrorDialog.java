package unnamed;

import android.app.AlertDialog;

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
      // Retry restarts the load and the negative button finishes the activity. If the dialog
      // cannot be built or shown, the error is ignored and nothing appears.
      new AlertDialog.Builder(CListGalleryView.getActivity(this.loadTask.galleryView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new GalleryErrorRetryListener(this)).setNegativeButton(2131165225, new ErrorDismissListener(this)).show();
    }
    catch (Exception e)
    {
    }
  }
}
