/*
 * Handles the finishing button of a gallery load-error dialog by closing the activity that hosts
 * the gallery view, which it reaches through the error dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGalleryView;

final class GalleryErrorFinishListener
  implements DialogInterface.OnClickListener
{
  private GalleryErrorDialog errorDialog;

  GalleryErrorFinishListener(GalleryErrorDialog errorDialog)
  {
    this.errorDialog = errorDialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The negative choice closes the whole activity, not just the dialog.
    CListGalleryView.getActivity(this.errorDialog.loadTask.galleryView).finish();
  }
}
