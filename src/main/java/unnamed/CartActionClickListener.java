/*
 * Click handler that launches the cart info's linkAction through ActionLauncher from the cart
 * view's activity, passing no callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class CartActionClickListener
  implements View.OnClickListener
{
  private WeShopOrderCartView cartView;

  public CartActionClickListener(WeShopOrderCartView cartView)
  {
    this.cartView = cartView;
  }

  public final void onClick(View view)
  {
    ActionLauncher.launch(WeShopOrderCartView.getActivity(this.cartView), WeShopOrderCartView.getCartInfo(this.cartView).linkAction, null);
  }
}
