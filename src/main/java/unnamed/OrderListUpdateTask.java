package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopMyOrderView;

import java.util.Iterator;

public final class OrderListUpdateTask
  implements Runnable
{
  private WeShopMyOrderView orderView;

  public OrderListUpdateTask(WeShopMyOrderView orderView)
  {
    this.orderView = orderView;
  }

  public final void run()
  {
    // The footer is hidden whether or not the page brought orders.
    WeShopMyOrderView.getFooterView(this.orderView).setVisibility(View.GONE);
    // Page 1 replaces the rows, even with none (the list then shows its hint); an empty later page
    // leaves the list unchanged and only clears the loading flag.
    if (WeShopMyOrderView.getPage(this.orderView) == 1)
      WeShopMyOrderView.getLoadedOrders(this.orderView).clear();
    if (WeShopMyOrderView.getOrderResult(this.orderView).orders.size() > 0 || WeShopMyOrderView.getPage(this.orderView) == 1)
    {
      Iterator iterator = WeShopMyOrderView.getOrderResult(this.orderView).orders.iterator();
      while (iterator.hasNext())
      {
        OrderInfo order = (OrderInfo)iterator.next();
        WeShopMyOrderView.getLoadedOrders(this.orderView).add(order);
      }
      // Later pages keep the adapter and just refresh it, because it shares the accumulated list.
      // Page 1 builds a new adapter over that list.
      if (WeShopMyOrderView.getPage(this.orderView) > 1)
      {
        WeShopMyOrderView.getAdapter(this.orderView).items = WeShopMyOrderView.getLoadedOrders(this.orderView);
        WeShopMyOrderView.getAdapter(this.orderView).notifyDataSetChanged();
      }
      else
      {
        WeShopMyOrderView.setAdapter(this.orderView, new OrderListAdapter(this.orderView, WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getListPager(this.orderView), WeShopMyOrderView.getLoadedOrders(this.orderView)));
        WeShopMyOrderView.getListView(this.orderView).setAdapter(WeShopMyOrderView.getAdapter(this.orderView));
      }
    }
    WeShopMyOrderView.setLoading(this.orderView, false);
  }
}
