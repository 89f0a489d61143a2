package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.view.WeiboDetailPageView;

/**
 * Shows the exception message with retry and finish buttons. Failures while building or showing
 * the dialog are only printed.
 */
final class WeiboLoadErrorDialog
  implements Runnable
{
  final HtmlLoadingRunnable holder;
  private Exception error;

  WeiboLoadErrorDialog(HtmlLoadingRunnable paramHtmlLoadingRunnable, Exception paramException)
  {
    this.holder = paramHtmlLoadingRunnable;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.holder.detailView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryListener(this)).setNegativeButton(2131165225, new FinishActivityListener(this)).show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
