/*
 * Background step of CartAddressClickListener when the cart already has a receiver. It fetches the
 * address info and starts the activity with action type 210, passing that info under ReceiverInfo,
 * for request code 60234. The loading dialog is dismissed whether the fetch succeeds or throws.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

final class ReceiverInfoLoader
  implements Runnable
{
  private CartAddressClickListener listener;

  ReceiverInfoLoader(CartAddressClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      AddressInfo addressInfo = ApiClient.fetchAddressInfo(WeShopOrderCartView.getActivity(this.listener.cartView));
      Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.cartView), BaseActivity.class);
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 210;
      intent.putExtra("ReceiverInfo", addressInfo);
      intent.putExtra("ActionItem", actionItem);
      WeShopOrderCartView.getActivity(this.listener.cartView).startActivityForResult(intent, 60234);
      WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
    }
  }
}
