/*
 * Negative-button listener of the cart dialogs, such as the count dialog; it keeps nothing from
 * the view and only dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopCartView;

public final class CartDialogCancelListener implements DialogInterface.OnClickListener
{
    public CartDialogCancelListener(WeShopCartView view)
    {
    }

    public final void onClick(DialogInterface dialogInterface, int index)
    {
        dialogInterface.dismiss();
    }
}
