/*
 * Plain view click handler that closes the dialog captured at construction. The submit view
 * argument is accepted but not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class DialogDismissViewListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogDismissViewListener(WeShopOrderSubmitView view, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
