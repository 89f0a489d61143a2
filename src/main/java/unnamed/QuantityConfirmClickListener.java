/*
 * OK button of the quantity picker: closes the dialog and, when the count changed and a receiver
 * is set, fetches the new price on a background thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class QuantityConfirmClickListener implements View.OnClickListener {
    final QuantityDialogClickListener owner;

    QuantityConfirmClickListener(QuantityDialogClickListener parent) {
        owner = parent;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderSubmitView.getQuantityDialog(owner.submitView).dismiss();
        // Without a receiver no fetch runs, so the picked count is never committed to the item.
        if (WeShopOrderSubmitView.isQuantityChanged(owner.submitView) && WeShopOrderSubmitView.getReceiverId(owner.submitView) != 0L && WeShopOrderSubmitView.getReceiverId(owner.submitView) > 0L) {
            new Thread(new QuantityPriceRunnable(this)).start();
        }
    }
}
