/*
 * Applies a price-refresh response to the order submit view, which it reaches through its owner's
 * owner. On success it hands the whole result to applyPriceResult. It then swaps each non-empty
 * shipping fee and coupon amount into the stored total, redrawing the total text after each swap.
 * On failure it shows the response's status message in an error dialog.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class OrderSubmitUpdateTask implements Runnable {
    private ReceiverPriceRefreshRunnable owner;
    private PriceResult response;

    OrderSubmitUpdateTask(ReceiverPriceRefreshRunnable callback, PriceResult result) {
        this.owner = callback;
        this.response = result;
    }

    @Override
    public final void run() {

        if (this.response.status.success) {
            WeShopOrderSubmitView.applyPriceResult(this.owner.owner.submitView, this.response);
            // Skipped when shippingInfo, its fee or the amount string is missing or empty. The
            // stored fee and total are then left untouched.
            if (this.response.shippingInfo != null && this.response.shippingInfo.shippingFee != null
                    && !this.response.shippingInfo.shippingFee.amount.equals("")) {

                // subtractFromTotal gets the previously stored fee before setShippingFee
                // overwrites it; swapping the two steps would pass the new fee to both calls.
                // parseDouble throws on a non-numeric amount, which ends run before the total is
                // redrawn.
                WeShopOrderSubmitView.subtractFromTotal(this.owner.owner.submitView, WeShopOrderSubmitView.getShippingFee(this.owner.owner.submitView));
                WeShopOrderSubmitView.setShippingFee(this.owner.owner.submitView, Double.parseDouble(this.response.shippingInfo.shippingFee.amount));
                WeShopOrderSubmitView.addToTotal(this.owner.owner.submitView, WeShopOrderSubmitView.getShippingFee(this.owner.owner.submitView));
                // The total is shown with two decimals after the currency symbol, e.g. 104.5 as
                // 104.50.
                WeShopOrderSubmitView.getTotalView(this.owner.owner.submitView).setText(
                        WeShopOrderSubmitView.getCurrencySymbol(this.owner.owner.submitView)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.owner.owner.submitView)));
            }

            // Also needs couponCount above zero. The coupon amount is then swapped into the total
            // in the same subtract, store, add order as the shipping fee.
            if (this.response.priceInfo.couponCount > 0 && this.response.priceInfo.couponPrice != null && !this.response.priceInfo.couponPrice.amount.equals("")) {

                WeShopOrderSubmitView.subtractFromTotal(this.owner.owner.submitView, WeShopOrderSubmitView.getCouponFee(this.owner.owner.submitView));
                WeShopOrderSubmitView.setCouponFee(this.owner.owner.submitView, Double.parseDouble(this.response.priceInfo.couponPrice.amount));
                WeShopOrderSubmitView.addToTotal(this.owner.owner.submitView, WeShopOrderSubmitView.getCouponFee(this.owner.owner.submitView));
                WeShopOrderSubmitView.getTotalView(this.owner.owner.submitView).setText(
                        WeShopOrderSubmitView.getCurrencySymbol(this.owner.owner.submitView)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.owner.owner.submitView)));
            }
        } else {
            WeShopOrderSubmitView.showErrorDialog(this.owner.owner.submitView, WeShopOrderSubmitView.getActivity(this.owner.owner.submitView), this.response.status.message);
        }
    }
}
