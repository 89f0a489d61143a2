/*
 * A dialog button callback whose onClick does nothing and whose constructor ignores the add view
 * it receives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   public DialogDismissListener(WeShopReceiverAddressAddView view) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
