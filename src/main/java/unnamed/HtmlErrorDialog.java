/*
 * Shows a failed person page load as an alert carrying the exception message, with a retry button
 * and an exit button that each reach the page through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.PersonDetailPageView;

final class HtmlErrorDialog implements Runnable {
  final PersonHtmlLoader loader;
  private Exception exception;

  HtmlErrorDialog(PersonHtmlLoader loader, Exception exception) {
    super();
    this.loader = loader;
    this.exception = exception;
  }

  @Override
  public final void run() {
    try {
      (new AlertDialog.Builder(PersonDetailPageView.getHostActivity(this.loader.view)))
        .setIcon(R.drawable.ic_notify)
        .setTitle(R.string.zz_module_adisplay_alert)
        .setMessage(exception.getMessage())
          .setPositiveButton(R.string.zz_retry, new HtmlRetryListener(this))
          .setNegativeButton(R.string.zz_module_adisplay_yes, new HtmlErrorExitListener(this)).show();
    } catch (Exception ex) {
      // A failure while building or showing the dialog is only printed, so run never throws.
      ex.printStackTrace();
    }
  }
}
