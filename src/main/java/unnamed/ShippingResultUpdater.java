/*
 * Applies a FreightResult on the UI thread. On success it writes freight text into the first entry
 * of each cart group whose type matches an entry's group id. It then refreshes the cart list, adds
 * each priced freight to the view and rewrites the total price. On failure it shows the status
 * message.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.util.ArrayList;

final class ShippingResultUpdater
  implements Runnable
{
  private ShippingCalculatorTask task;
  private FreightResult result;

  ShippingResultUpdater(ShippingCalculatorTask task, FreightResult result)
  {
    this.task = task;
    this.result = result;
  }

  public final void run()
  {
    int i;
    if (this.result.status.success)
    {
      // copy each freight entry into the first item of its matching cart group
      i = 0;
      while (i < this.task.listener.cartView.groupInfos.size())
      {
        // Only element 0 of each group list is updated, so every group needs at least one entry.
        OrderCartInfo cartInfo = (OrderCartInfo)((ArrayList)this.task.listener.cartView.groupInfos.get(i)).get(0);
        int j = 0;
        while (j < this.result.entries.size())
        {
          if (cartInfo.type == this.result.entries.get(j).groupId)
            switch (this.result.entries.get(j).freight.state)
            {
            default:
              break;
            // States -1 and 0 show the freight label, with the entry's text as the code. State 1
            // shows the text as the name and the formatted price as the code. Any other state
            // leaves the row unchanged.
            case -1:
            case 0:
              cartInfo.name = WeShopOrderCartView.getActivity(this.task.listener.cartView).getResources().getString(R.string.freight_label);
              cartInfo.code = this.result.entries.get(j).freight.text;
              break;
            case 1:
              cartInfo.name = this.result.entries.get(j).freight.text;
              cartInfo.code = this.result.entries.get(j).freight.price.formatPrice();
            }
          j += 1;
        }
        i += 1;
      }
      WeShopOrderCartView.getCartAdapter(this.task.listener.cartView).notifyDataSetChanged();
      i = 0;
      while (i < this.result.entries.size())
      {
        FreightInfo freightInfo = this.result.entries.get(i).freight;
        // Only positive states with a non-empty amount reach updateFreight; for example, amount
        // "8.50" passes 8.5.
        if ((freightInfo.state > 0) && (freightInfo.price != null) && (freightInfo.price.amount != null) && (!freightInfo.price.amount.equals("")))
          WeShopOrderCartView.updateFreight(this.task.listener.cartView, Double.parseDouble(freightInfo.price.amount));
        i += 1;
      }
      // The total is goods minus discounts plus the option total, shown after the currency symbol
      // with two decimals.
      WeShopOrderCartView.getTotalPriceView(this.task.listener.cartView).setText(WeShopOrderCartView.getCurrencySymbol(this.task.listener.cartView) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderCartView.getGoodsTotal(this.task.listener.cartView) - WeShopOrderCartView.getDiscountTotal(this.task.listener.cartView) + WeShopOrderCartView.getOptionTotal(this.task.listener.cartView)) }));
    }
    else
    {
      WeShopOrderCartView.showMessage(this.task.listener.cartView, WeShopOrderCartView.getActivity(this.task.listener.cartView), this.result.status.message);
    }
  }
}
