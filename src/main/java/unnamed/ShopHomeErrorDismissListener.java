package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class ShopHomeErrorDismissListener
  implements DialogInterface.OnClickListener
{
  /**
   * The view argument is ignored; a click only closes the dialog.
   */
  public ShopHomeErrorDismissListener(WeShopShopHomeView paramWeShopShopHomeView)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
