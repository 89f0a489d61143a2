/*
 * Confirm handler for an order's second action. It adds itemid and OID, taken from the first goods
 * item, to the second action's parameter, and toUID from the order to the first action's
 * parameter. Each key is added only when its name is not already found in the string. It then
 * marks the second action confirmed and launches it with the order view's callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopMyOrderView;

final class OrderItemConfirmListener
  implements DialogInterface.OnClickListener
{
  private OrderSecondActionListener source;

  OrderItemConfirmListener(OrderSecondActionListener listener)
  {
    this.source = listener;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.source.order.actions.get(1).actionParam.indexOf("itemid") < 0)
    {
      this.source.order.actions.get(1).actionParam += "&itemid=" + this.source.order.items.get(0).itemId;
    }
    if (this.source.order.actions.get(1).actionParam.indexOf("OID") < 0)
    {
      this.source.order.actions.get(1).actionParam += "&OID=" + this.source.order.items.get(0).orderId;
    }
    if (this.source.order.actions.get(0).actionParam.indexOf("toUID") < 0)
    {
      this.source.order.actions.get(0).actionParam += "&toUID=" + this.source.order.userId;
    }
    this.source.order.actions.get(1).confirmed = true;
    ActionLauncher.launch(this.source.adapter.activity, this.source.order.actions.get(1), WeShopMyOrderView.getActionCallback(this.source.adapter.orderView));
  }
}
