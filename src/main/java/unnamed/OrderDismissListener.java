/*
 * Dialog button handler that only dismisses the dialog; the order view passed to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopMyOrderView;

public final class OrderDismissListener
  implements DialogInterface.OnClickListener
{
  public OrderDismissListener(WeShopMyOrderView orderView)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
