package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Applies a price result to the submit view. On success it updates the fees and redraws the total
 * with two decimals. On failure it shows the status message in a dialog.
 */
final class OrderSubmitUpdateTask implements Runnable {
    private OrderSubmitCallback owner;
    private PriceResult response;

    OrderSubmitUpdateTask(OrderSubmitCallback callback, PriceResult result) {
        this.owner = callback;
        this.response = result;
    }

    @Override
    public final void run() {

        if (this.response.status.success) {
            WeShopOrderSubmitView.applyPriceResult(this.owner.outer.view, this.response);
            // A missing or empty shipping fee leaves the total untouched. A non-numeric fee makes
            // parseDouble throw.
            if (this.response.fees.count > 0 && this.response.fees.shipping != null && this.response.fees.shipping.fee != null
                    && !this.response.fees.shipping.fee.equals("")) {

                // The old fee comes out before the new one goes in, so repeated results never
                // stack. Example: total 50 with old fee 5 and new fee 8 becomes 45, then 53.
                WeShopOrderSubmitView.subtractFromTotal(this.owner.outer.view, WeShopOrderSubmitView.getShippingFee(this.owner.outer.view));
                WeShopOrderSubmitView.setShippingFee(this.owner.outer.view, Double.parseDouble(this.response.fees.shipping.fee));
                WeShopOrderSubmitView.addToTotal(this.owner.outer.view, WeShopOrderSubmitView.getShippingFee(this.owner.outer.view));
                WeShopOrderSubmitView.getTotalView(this.owner.outer.view).setText(
                        WeShopOrderSubmitView.getCurrencySymbol(this.owner.outer.view)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.owner.outer.view)));
            }

            // An empty amount keeps the current coupon fee and total.
            if (this.response.coupon != null && this.response.coupon.discount != null && !this.response.coupon.discount.amount.equals("")) {

                // Same swap for the coupon amount: the stored value out, the parsed one added.
                WeShopOrderSubmitView.subtractFromTotal(this.owner.outer.view, WeShopOrderSubmitView.getCouponFee(this.owner.outer.view));
                WeShopOrderSubmitView.setCouponFee(this.owner.outer.view, Double.parseDouble(this.response.coupon.discount.amount));
                WeShopOrderSubmitView.addToTotal(this.owner.outer.view, WeShopOrderSubmitView.getCouponFee(this.owner.outer.view));
                WeShopOrderSubmitView.getTotalView(this.owner.outer.view).setText(
                        WeShopOrderSubmitView.getCurrencySymbol(this.owner.outer.view)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.owner.outer.view)));
            }
        } else {
            WeShopOrderSubmitView.showErrorDialog(this.owner.outer.view, WeShopOrderSubmitView.getActivity(this.owner.outer.view), this.response.status.message);
        }
    }
}
