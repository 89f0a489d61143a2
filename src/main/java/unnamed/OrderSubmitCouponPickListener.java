/*
 * Runs when a row of the coupon dialog is tapped. It looks up the coupon at that position in the
 * submit info's couponList, updates the coupon label and the coupon view's visibility, and stores
 * a new total and coupon id on the submit view. It then closes the dialog and redraws the total.
 * For types 1 and 3 the total is rebuilt from the item's price, count and shipping fee, so picking
 * another coupon replaces the earlier discount instead of adding to it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Applies the coupon picked at a list position and recomputes the order total. Type 1 discounts
 * only above a threshold, type 3 is floored at zero, and type 0 clears the coupon.
 */
public final class OrderSubmitCouponPickListener implements AdapterView.OnItemClickListener {
    private Dialog dialog;
    private WeShopOrderSubmitView submitView;

    public OrderSubmitCouponPickListener(WeShopOrderSubmitView parent, Dialog couponDialog) {
        submitView = parent;
        dialog = couponDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes couponList directly, so the dialog's rows must be in the
        // list's order.
        if (WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).type == 1) {
            // The label joins the coupon value's raw amount string with the coupon_label resource
            // text, so a value of 10 shows as 10 followed by that text.
            WeShopOrderSubmitView.getCouponLabel(submitView).setText(WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).value.amount + WeShopOrderSubmitView.getActivity(submitView).getResources().getString(R.string.coupon_label));
            // The coupon view is hidden once a coupon is chosen; picking type 0 shows it again.
            WeShopOrderSubmitView.getCouponView(submitView).setVisibility(View.GONE);
            // Amounts are strings, and a non-numeric one makes parseDouble throw. The discount
            // needs the subtotal to strictly exceed the threshold: price 50 × 2 = 100 against
            // threshold 100 gets none, so the total is 100 + shipping.
            if (Double.parseDouble(WeShopOrderSubmitView.getItemInfo(submitView).price.amount) * (double) WeShopOrderSubmitView.getItemInfo(submitView).count > Double.parseDouble(WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).threshold.amount)) {
                // Example: price 60, count 2, threshold 100, value 20, shipping 8: 120 > 100, so
                // the total is 120 - 20 + 8 = 108.
                WeShopOrderSubmitView.setTotalPrice(submitView, ((Double.parseDouble(WeShopOrderSubmitView.getItemInfo(submitView).price.amount) * (double) WeShopOrderSubmitView.getItemInfo(submitView).count) - Double.parseDouble(WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).value.amount)) + WeShopOrderSubmitView.getShippingFee(submitView));
            } else {
                WeShopOrderSubmitView.setTotalPrice(submitView, (Double.parseDouble(WeShopOrderSubmitView.getItemInfo(submitView).price.amount) * (double) WeShopOrderSubmitView.getItemInfo(submitView).count) + WeShopOrderSubmitView.getShippingFee(submitView));
            }
            // The coupon id is recorded even when the threshold is not met, so it is still sent
            // with the order.
            WeShopOrderSubmitView.setCouponId(submitView, WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).couponId);
        } else if (WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).type == 3) {
            // Same label as type 1, but with the coupon_label2 suffix.
            WeShopOrderSubmitView.getCouponLabel(submitView).setText(WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).value.amount + WeShopOrderSubmitView.getActivity(submitView).getResources().getString(R.string.coupon_label2));
            WeShopOrderSubmitView.getCouponView(submitView).setVisibility(View.GONE);
            // Unlike type 1, the id is set before the total is computed, and no threshold applies.
            WeShopOrderSubmitView.setCouponId(submitView, WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).couponId);
            // The total never goes below zero. A 30 coupon on a 20 subtotal with 5 shipping gives
            // 0, not -5.
            if (Double.parseDouble(WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).value.amount) > (Double.parseDouble(WeShopOrderSubmitView.getItemInfo(submitView).price.amount) * (double) WeShopOrderSubmitView.getItemInfo(submitView).count) + WeShopOrderSubmitView.getShippingFee(submitView)) {
                WeShopOrderSubmitView.setTotalPrice(submitView, 0.0d);
            } else {
                // Example: value 10, price 20, count 2, shipping 5: 10 is not above 45, so the
                // total is 40 - 10 + 5 = 35.
                WeShopOrderSubmitView.setTotalPrice(submitView, (Double.parseDouble(WeShopOrderSubmitView.getItemInfo(submitView).price.amount) * (double) WeShopOrderSubmitView.getItemInfo(submitView).count) - Double.parseDouble(WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).value.amount) + WeShopOrderSubmitView.getShippingFee(submitView));
            }
        } else if (WeShopOrderSubmitView.getSubmitInfo(submitView).couponList.get(position).type == 0) {
            // Resets the label to the select prompt, and undoes the hiding done for types 1 and 3
            // by showing the coupon view again and refreshing it with the view's context.
            WeShopOrderSubmitView.getCouponLabel(submitView).setText(WeShopOrderSubmitView.getActivity(submitView).getResources().getString(R.string.select_coupon));
            WeShopOrderSubmitView.getCouponView(submitView).setVisibility(View.VISIBLE);
            submitView.updateCouponView(submitView.context, WeShopOrderSubmitView.getCouponView(submitView));
            // Clearing subtracts oldPrice instead of a coupon value. -1 marks that no coupon is
            // submitted.
            WeShopOrderSubmitView.setTotalPrice(submitView, ((Double.parseDouble(WeShopOrderSubmitView.getItemInfo(submitView).price.amount) * (double) WeShopOrderSubmitView.getItemInfo(submitView).count) - WeShopOrderSubmitView.getOldPrice(submitView)) + WeShopOrderSubmitView.getShippingFee(submitView));
            WeShopOrderSubmitView.setCouponId(submitView, -1);
        }
        // Any other type value changes nothing, but the dialog still closes and the total is
        // redrawn.
        dialog.dismiss();
        // The total is shown with two decimals, so 95.5 becomes 95.50.
        WeShopOrderSubmitView.getTotalView(submitView).setText(WeShopOrderSubmitView.getCurrencySymbol(submitView) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotal(submitView))));
    }
}
