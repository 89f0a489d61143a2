/*
 * Runs when a module load fails and builds its dialog on the host activity of the loader's view.
 * It hands itself to the retry and exit listeners, which reach the loader through its field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ModulePageView;

/**
 * Shows the exception message with two choices: retry, which restarts the load task, or exit,
 * which finishes the host activity.
 */
final class ModuleLoadErrorDialog implements Runnable {
  /**
   * Left package-visible, so the listeners that receive this object can read it.
   */
  final ModuleLoader loader;
  private Exception exception;

  /**
   * run builds and shows a dialog, so it must be executed on the UI thread.
   */
  ModuleLoadErrorDialog(ModuleLoader loader, Exception exception) {
    super();
    this.loader = loader;
    this.exception = exception;
  }

  @Override
  public final void run() {
    (new AlertDialog.Builder(
      ModulePageView.getHostActivity(this.loader.view))).setIcon(
      R.drawable.ic_notify).setTitle(R.string.zz_module_adisplay_alert)
      .setMessage(this.exception.getMessage())
      .setPositiveButton(R.string.zz_retry, new RetryLoadListener(this)).setNegativeButton(R.string.zz_exit_activity, new ErrorExitListener(this))
      .show();
  }
}
