package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class CartAddressClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView cartView;

  public CartAddressClickListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
    this.cartView = paramWeShopOrderCartView;
  }

  /**
   * With no saved receiver, the address form opens at once (action 211, first entry, not a
   * modification). Otherwise the receiver info is loaded on a worker thread first. Both paths end
   * by dismissing the dialog.
   */
  public final void onClick(View paramView)
  {
    WeShopOrderCartView.getLoadingDialog(this.cartView).show();
    if (!WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver)
    {
      Intent localIntent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
      localIntent.putExtra("IsModify", false);
      localIntent.putExtra("IsFirst", true);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 211;
      localIntent.putExtra("ActionItem", localActionItem);
      WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(localIntent, 60234);
      WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
    }
    else
    {
      new Thread(new ReceiverInfoLoader(this)).start();
    }
  }
}
