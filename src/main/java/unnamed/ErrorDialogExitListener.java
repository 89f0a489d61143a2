/*
 * Handles the error dialog's cancel button by finishing the activity of the grid view that is
 * reached through the dialog task's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGridView;

final class ErrorDialogExitListener
  implements DialogInterface.OnClickListener
{
  private ErrorDialogTask dialog;

  ErrorDialogExitListener(ErrorDialogTask dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    CListGridView.getActivity(this.dialog.task.view).finish();
  }
}
