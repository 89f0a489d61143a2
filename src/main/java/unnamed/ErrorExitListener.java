/*
 * Exit button for the module load error dialog: finishes the host activity of the module page,
 * reached through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.ModulePageView;

final class ErrorExitListener implements DialogInterface.OnClickListener {
  private ModuleLoadErrorDialog dialog;

  ErrorExitListener(ModuleLoadErrorDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ModulePageView.getHostActivity(this.dialog.loader.view).finish();
  }
}
