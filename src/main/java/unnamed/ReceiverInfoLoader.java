package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

/**
 * Loads the receiver info off the UI thread and opens the address screen (action 210) with it.
 * Either outcome dismisses the loading dialog. On failure no screen opens and the user is shown
 * nothing.
 */
final class ReceiverInfoLoader
  implements Runnable
{
  private CartAddressClickListener listener;

  ReceiverInfoLoader(CartAddressClickListener paramCartAddressClickListener)
  {
    this.listener = paramCartAddressClickListener;
  }

  public final void run()
  {
    try
    {
      AddressInfo localAddressInfo = ApiClient.fetchAddressInfo((Context)WeShopOrderCartView.getActivity(this.listener.cartView));
      Intent localIntent = new Intent(WeShopOrderCartView.getActivity(this.listener.cartView), BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 210;
      localIntent.putExtra("ReceiverInfo", localAddressInfo);
      localIntent.putExtra("ActionItem", localActionItem);
      WeShopOrderCartView.getActivity(this.listener.cartView).startActivityForResult(localIntent, 60234);
      WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
    }
  }
}
