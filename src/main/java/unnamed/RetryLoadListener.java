/*
 * Retry button for the module load error dialog: shows the page's progress dialog, then runs its
 * load task again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.ModulePageView;

final class RetryLoadListener implements DialogInterface.OnClickListener {
  private ModuleLoadErrorDialog dialog;

  RetryLoadListener(ModuleLoadErrorDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ModulePageView.getProgressDialog(this.dialog.loader.view).show();
    (new Thread(ModulePageView.getLoadTask(this.dialog.loader.view)))
      .start();
  }
}
