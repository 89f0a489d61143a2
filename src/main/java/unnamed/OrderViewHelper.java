package unnamed;

import cn.zhui.client3767042.view.WeShopMyOrderView;

public class OrderViewHelper
{
  public final WeShopMyOrderView orderView;

  public OrderViewHelper(WeShopMyOrderView paramWeShopMyOrderView)
  {
    this.orderView = paramWeShopMyOrderView;
  }

  public void showOrderData(MyOrderResponse paramMyOrderResponse)
  {
    this.orderView.showOrders(paramMyOrderResponse);
  }
}
