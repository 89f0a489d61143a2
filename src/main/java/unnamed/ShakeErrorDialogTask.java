/*
 * Shows an alert on the shake view's activity with the fixed shake_failed message and one cancel
 * button, handled by ShakeRetryListener. An exception while showing it is printed, and run returns
 * normally.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
  final CShakeView view;

  public ShakeErrorDialogTask(CShakeView view) {
    this.view = view;
  }

  public final void run() {
    try {
      new AlertDialog.Builder(CShakeView.getActivity(this.view)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.shake_failed).setNegativeButton(R.string.dialog_cancel, new ShakeRetryListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
