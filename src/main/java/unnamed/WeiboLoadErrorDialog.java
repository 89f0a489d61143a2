/*
 * Runnable that builds the load-error alert for a detail page, using the activity reached through
 * holder.detailView. The retry and cancel button listeners receive this object and can reach the
 * page through the package-visible holder.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeiboDetailPageView;

/**
 * Shows the exception message with retry and finish buttons. Failures while building or showing
 * the dialog are only printed.
 */
final class WeiboLoadErrorDialog
  implements Runnable
{
  final HtmlLoadingRunnable holder;
  /**
   * Its getMessage text becomes the dialog's body.
   */
  private Exception error;

  WeiboLoadErrorDialog(HtmlLoadingRunnable holder, Exception error)
  {
    this.holder = holder;
    this.error = error;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.holder.detailView)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.zz_retry, new RetryListener(this)).setNegativeButton(R.string.dialog_cancel, new FinishActivityListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
