/*
 * Runs on the UI thread to show the message of the exception that OrderLoadTask caught while
 * loading orders.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMyOrderView;

final class OrderLoadErrorTask
  implements Runnable
{
  private OrderLoadTask loader;
  private Exception exception;

  OrderLoadErrorTask(OrderLoadTask loader, Exception exception)
  {
    this.loader = loader;
    this.exception = exception;
  }

  public final void run()
  {
    WeShopMyOrderView.showMessage(this.loader.orderView, WeShopMyOrderView.getActivity(this.loader.orderView), this.exception.getMessage());
  }
}
