/*
 * Queries logistics data for the selected item's actionParam on a background thread. It then posts
 * a LogisticDateUpdater with the response to the view's UI handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopLogisticView;

final class LogisticQueryRunnable
  implements Runnable
{
  final LogisticItemClickListener listener;

  LogisticQueryRunnable(LogisticItemClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      LogisticResponse response = ApiClient.queryLogistics(WeShopLogisticView.getActivity(this.listener.view), this.listener.item.actionParam);
      // The loading dialog is dismissed on both paths. On failure nothing is posted, so the page
      // keeps its previous contents.
      WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();
      WeShopLogisticView.getUiHandler(this.listener.view).post(new LogisticDateUpdater(this, response));
    }
    catch (Exception e)
    {
      WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();
      e.printStackTrace();
    }
  }
}
