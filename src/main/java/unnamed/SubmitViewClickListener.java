package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Hands the tap to the submit view's payment options dialog and keeps no state of its own.
 */
public final class SubmitViewClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView submitView;

    public SubmitViewClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderSubmitView.showPaymentOptions(submitView);
    }
}
