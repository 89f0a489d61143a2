/*
 * Dialog button handler that closes whichever dialog it is attached to. The view passed to its
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public DialogDismissClickListener(WeShopOrderSubmitView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
