/*
 * Click listener that forwards every tap to the static showReceiverDialog of the submit view it
 * was built with, and ignores the tapped view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Hands the tap to the submit view's receiver dialog. This listener keeps no state of its own.
 */
public final class ReceiverDialogClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView submitView;

    public ReceiverDialogClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderSubmitView.showReceiverDialog(submitView);
    }
}
