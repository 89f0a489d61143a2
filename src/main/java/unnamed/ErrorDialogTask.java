/*
 * Shows an alert on the grid view's activity that carries an exception's message. Its retry button
 * restarts the load, and its cancel button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGridView;

final class ErrorDialogTask
  implements Runnable
{
  /**
   * This field is package-visible so that both button listeners can reach the grid view through
   * task.view.
   */
  final CListGridLoadTask task;
  private Exception error;

  ErrorDialogTask(CListGridLoadTask task, Exception e)
  {
    this.task = task;
    this.error = e;
  }

  public final void run() {
    try {
      new AlertDialog.Builder(CListGridView.getActivity(this.task.view)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.zz_retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.dialog_cancel, new ErrorDialogExitListener(this)).show();
    }
    catch (Exception e)
    {
    }
  }
}
