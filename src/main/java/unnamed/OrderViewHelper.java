/*
 * Passes a parsed order response to the wrapped order view, which does the displaying.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMyOrderView;

public class OrderViewHelper
{
  public final WeShopMyOrderView orderView;

  public OrderViewHelper(WeShopMyOrderView orderView)
  {
    this.orderView = orderView;
  }

  public void showOrderData(MyOrderResponse response)
  {
    this.orderView.showOrders(response);
  }
}
