/*
 * Opens receiver-address handling from the cart while the loading dialog is shown. Without a
 * receiver, it starts the activity with action type 211, marked as a first, unmodified entry, for
 * request code 60234, and closes the dialog itself. With a receiver, it hands off to a
 * ReceiverInfoLoader thread, which fetches the address and dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class CartAddressClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView cartView;

  public CartAddressClickListener(WeShopOrderCartView cartView)
  {
    this.cartView = cartView;
  }

  public final void onClick(View view)
  {
    WeShopOrderCartView.getLoadingDialog(this.cartView).show();
    if (!WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver)
    {
      Intent intent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
      intent.putExtra("IsModify", false);
      intent.putExtra("IsFirst", true);
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 211;
      intent.putExtra("ActionItem", actionItem);
      WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(intent, 60234);
      WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
    }
    else
    {
      new Thread(new ReceiverInfoLoader(this)).start();
    }
  }
}
