/*
 * Forwards a tap on the coupon row to the submit view's static showCouponOptions, passing the view
 * it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Hands the tap to the submit view's coupon options dialog and keeps no state of its own.
 */
public final class OrderSubmitCouponClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView submitView;

    public OrderSubmitCouponClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onClick(View view) {
        // The view passed to the constructor is used as is on every tap.
        WeShopOrderSubmitView.showCouponOptions(submitView);
    }
}
