/*
 * Applies a fetched price answer on the UI thread after the quantity picker's count changed. On
 * success it stores the answer, derives the coupon and shipping fees, and commits the picked count
 * with a recomputed total; on failure it shows the server's message.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class QuantityPriceResultRunnable implements Runnable {
    private PriceResult result;
    private QuantityPriceRunnable parentTask;

    QuantityPriceResultRunnable(QuantityPriceRunnable task, PriceResult priceResult) {
        parentTask = task;
        result = priceResult;
    }

    @Override
    public final void run() {
        if (result.status.success) {
            WeShopOrderSubmitView.applyPriceResult(parentTask.owner.owner.submitView, result);
            // Any missing part or an empty amount counts as no coupon and gives a fee of zero; for
            // example, couponCount 1 with amount "3.00" gives 3.0.
            if (result.priceInfo.couponCount <= 0 || result.priceInfo.couponPrice == null || result.priceInfo.couponPrice.amount == null || result.priceInfo.couponPrice.amount.equals("")) {
                WeShopOrderSubmitView.setCouponFee(parentTask.owner.owner.submitView, 0.0d);
            } else {
                WeShopOrderSubmitView.setCouponFee(parentTask.owner.owner.submitView, Double.parseDouble(result.priceInfo.couponPrice.amount));
            }
            // A missing shipping block or fee, or an empty amount, means zero shipping.
            if (result.shippingInfo == null || result.shippingInfo.shippingFee == null || result.shippingInfo.shippingFee.amount.equals("")) {
                WeShopOrderSubmitView.setShippingFee(parentTask.owner.owner.submitView, 0.0d);
            } else {
                WeShopOrderSubmitView.setShippingFee(parentTask.owner.owner.submitView, Double.parseDouble(result.shippingInfo.shippingFee.amount));
            }
            // The flag set by QuantityChangeListener gates the commit and is cleared first, so a
            // later answer with no new change commits nothing.
            if (WeShopOrderSubmitView.isQuantityChanged(parentTask.owner.owner.submitView)) {
                WeShopOrderSubmitView.setQuantityChanged(parentTask.owner.owner.submitView, false);
                // Example: unit price "12.50", 3 selected, old price 5 and shipping 8 give 37.5 -
                // 5 + 8 = 40.5; the next line prints the view's total after the currency symbol
                // with two decimals.
                WeShopOrderSubmitView.setTotalPrice(parentTask.owner.owner.submitView, ((Double.parseDouble(WeShopOrderSubmitView.getItemInfo(parentTask.owner.owner.submitView).price.amount) * ((double) WeShopOrderSubmitView.getSelectedCount(parentTask.owner.owner.submitView))) - WeShopOrderSubmitView.getOldPrice(parentTask.owner.owner.submitView)) + WeShopOrderSubmitView.getShippingFee(parentTask.owner.owner.submitView));
                WeShopOrderSubmitView.getTotalView(parentTask.owner.owner.submitView).setText(WeShopOrderSubmitView.getCurrencySymbol(parentTask.owner.owner.submitView) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotal(parentTask.owner.owner.submitView))));
                // The count is committed only here, after the new price arrived, and the quantity
                // label follows it.
                WeShopOrderSubmitView.getItemInfo(parentTask.owner.owner.submitView).count = WeShopOrderSubmitView.getSelectedCount(parentTask.owner.owner.submitView);
                WeShopOrderSubmitView.getQuantityView(parentTask.owner.owner.submitView).setText("" + WeShopOrderSubmitView.getSelectedCount(parentTask.owner.owner.submitView));
            }
        } else {
            WeShopOrderSubmitView.showErrorDialog(parentTask.owner.owner.submitView, WeShopOrderSubmitView.getActivity(parentTask.owner.owner.submitView), result.status.message);
        }
    }
}
