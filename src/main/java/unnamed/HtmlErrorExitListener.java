/*
 * Exit button for the person page error dialog: finishes the host activity of the person page,
 * reached through the error dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.PersonDetailPageView;

final class HtmlErrorExitListener implements DialogInterface.OnClickListener {
  private HtmlErrorDialog dialog;

  HtmlErrorExitListener(HtmlErrorDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PersonDetailPageView.getHostActivity(this.dialog.loader.view).finish();
  }
}
