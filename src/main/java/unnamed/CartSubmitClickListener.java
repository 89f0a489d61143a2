/*
 * Submit button handler. With a receiver id above zero, it shows the loading dialog and posts a
 * CartSubmitStarter to the cart's UI handler. Otherwise it shows a message asking the user to fill
 * in a receiver address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class CartSubmitClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView cartView;

  public CartSubmitClickListener(WeShopOrderCartView cartView)
  {
    this.cartView = cartView;
  }

  public final void onClick(View view)
  {
    if (WeShopOrderCartView.getReceiverId(this.cartView) > 0)
    {
      WeShopOrderCartView.getLoadingDialog(this.cartView).show();
      WeShopOrderCartView.getUiHandler(this.cartView).post(new CartSubmitStarter(this));
    }
    else
    {
      WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "请填写收货地址！");
    }
  }
}
