package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopMyOrderView;

/**
 * Confirms an order's second action. Missing itemid and OID from the first item are added to
 * action 1, and toUID to action 0. Action 1 then runs as confirmed. The indexOf checks stop
 * repeated taps from appending twice.
 */
final class OrderItemConfirmListener
  implements DialogInterface.OnClickListener
{
  private OrderSecondActionListener source;

  OrderItemConfirmListener(OrderSecondActionListener paramOrderSecondActionListener)
  {
    this.source = paramOrderSecondActionListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Object localObject;
    if (((ActionItem)this.source.order.actions.get(1)).actionParam.indexOf("itemid") < 0)
    {
      localObject = (ActionItem)this.source.order.actions.get(1);
      ((ActionItem)localObject).actionParam += "&itemid=" + ((OrderItem)this.source.order.items.get(0)).itemId;
    }
    if (((ActionItem)this.source.order.actions.get(1)).actionParam.indexOf("OID") < 0)
    {
      localObject = (ActionItem)this.source.order.actions.get(1);
      ((ActionItem)localObject).actionParam += "&OID=" + ((OrderItem)this.source.order.items.get(0)).orderId;
    }
    if (((ActionItem)this.source.order.actions.get(0)).actionParam.indexOf("toUID") < 0)
    {
      localObject = (ActionItem)this.source.order.actions.get(0);
      ((ActionItem)localObject).actionParam += "&toUID=" + this.source.order.userId;
    }
    localObject = (ActionItem)this.source.order.actions.get(1);
    ((ActionItem)localObject).confirmed = true;
    ActionLauncher.launch(this.source.adapter.activity, (ActionItem)this.source.order.actions.get(1), WeShopMyOrderView.getActionCallback(this.source.adapter.orderView));
  }
}
