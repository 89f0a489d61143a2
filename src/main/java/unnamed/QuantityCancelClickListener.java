/*
 * Cancel button of the quantity picker: it only dismisses the shared dialog and leaves the
 * committed count, to which the next open resets the picker.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class QuantityCancelClickListener implements View.OnClickListener {
    private QuantityDialogClickListener owner;

    QuantityCancelClickListener(QuantityDialogClickListener parent) {
        owner = parent;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderSubmitView.getQuantityDialog(owner.submitView).dismiss();
    }
}
