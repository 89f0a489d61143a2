/*
 * Handles the error dialog's retry button. It shows the grid view's loading dialog first, then
 * runs that view's load task again on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGridView;

final class ErrorDialogRetryListener
  implements DialogInterface.OnClickListener
{
  private ErrorDialogTask dialog;

  ErrorDialogRetryListener(ErrorDialogTask dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    CListGridView.getLoadingDialog(this.dialog.task.view).show();
    new Thread(CListGridView.getLoadTask(this.dialog.task.view)).start();
  }
}
