/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class ShopHomeErrorDismissListener
  implements DialogInterface.OnClickListener
{
  /**
   * The view argument is ignored; a click only closes the dialog.
   */
  public ShopHomeErrorDismissListener(WeShopShopHomeView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
