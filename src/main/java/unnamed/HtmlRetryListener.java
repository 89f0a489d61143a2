/*
 * Retry button for the person page error dialog: runs the view's load task again on a new thread
 * and then shows the view's progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.PersonDetailPageView;

final class HtmlRetryListener implements DialogInterface.OnClickListener {
  private HtmlErrorDialog dialog;

  HtmlRetryListener(HtmlErrorDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    (new Thread(PersonDetailPageView.getLoadTask(this.dialog.loader.view)))
      .start();
    PersonDetailPageView.getProgressDialog(this.dialog.loader.view).show();
  }
}
