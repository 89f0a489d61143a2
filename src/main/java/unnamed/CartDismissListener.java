/*
 * Dialog button handler that only dismisses the dialog; the cart view passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class CartDismissListener
  implements DialogInterface.OnClickListener
{
  public CartDismissListener(WeShopOrderCartView cartView)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
