package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
  final CShakeView view;

  public ShakeErrorDialogTask(CShakeView view) {
    this.view = view;
  }

  /**
   * The error dialog offers only a negative button, handled by ShakeRetryListener; failures to
   * show it are printed.
   */
  public final void run() {
    try {
      new AlertDialog.Builder(CShakeView.getActivity(this.view)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165407).setNegativeButton(2131165225, new ShakeRetryListener(this)).show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
