package unnamed;

import cn.zhui.client3767042.view.WeShopMyOrderView;

/**
 * Fetches one page of 20 orders of the list's filter. Messages go through the view's UI handler.
 */
public final class OrderLoadTask
  implements Runnable
{
  final WeShopMyOrderView orderView;

  public OrderLoadTask(WeShopMyOrderView orderView)
  {
    this.orderView = orderView;
  }

  public final void run()
  {
    WeShopMyOrderView.setLoading(this.orderView, true);
    try
    {
      WeShopMyOrderView.setOrderResult(this.orderView, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getActionParam(this.orderView), 20, WeShopMyOrderView.getPage(this.orderView)));
      // A server-reported failure clears the loading flag and posts its status message, and
      // success hands over to onOrdersLoaded.
      if (!WeShopMyOrderView.getOrderResult(this.orderView).status.success)
      {
        WeShopMyOrderView.setLoading(this.orderView, false);
        WeShopMyOrderView.getUiHandler(this.orderView).post(new OrderLoadFailureTask(this));
      }
      else
        WeShopMyOrderView.onOrdersLoaded(this.orderView);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopMyOrderView.setLoading(this.orderView, false);
      WeShopMyOrderView.getUiHandler(this.orderView).post(new OrderLoadErrorTask(this, e));
    }
  }
}
