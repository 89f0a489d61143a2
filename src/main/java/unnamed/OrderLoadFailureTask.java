/*
 * OrderLoadTask posts this to the UI thread. It keeps no result of its own and reads the result
 * back through the order view's static accessors.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMyOrderView;

/**
 * Shows the server's status message for an unsuccessful order-list response on the UI thread.
 */
final class OrderLoadFailureTask
  implements Runnable
{
  private OrderLoadTask loader;

  OrderLoadFailureTask(OrderLoadTask loader)
  {
    this.loader = loader;
  }

  public final void run()
  {
    // The message comes from the result stored on the view, so the view must hold that result by
    // the time this runs.
    WeShopMyOrderView.showMessage(this.loader.orderView, WeShopMyOrderView.getActivity(this.loader.orderView), WeShopMyOrderView.getOrderResult(this.loader.orderView).status.message);
  }
}
