/*
 * Fetches the price for the picked, not yet committed count on a background thread and posts the
 * answer to the submit view's handler for the UI thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class QuantityPriceRunnable implements Runnable {
    final QuantityConfirmClickListener owner;

    QuantityPriceRunnable(QuantityConfirmClickListener parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        try {
            PriceResult priceResult = ApiClient.fetchPrice(WeShopOrderSubmitView.getActivity(owner.owner.submitView), WeShopOrderSubmitView.getItemInfo(owner.owner.submitView).identity, WeShopOrderSubmitView.getSelectedCount(owner.owner.submitView), WeShopOrderSubmitView.getReceiverId(owner.owner.submitView), WeShopOrderSubmitView.getItemInfo(owner.owner.submitView).skuId);
            WeShopOrderSubmitView.getHandler(owner.owner.submitView).post(new QuantityPriceResultRunnable(this, priceResult));
        } catch (Exception e) {
            // A failed fetch posts nothing, so the count stays uncommitted and the changed flag
            // stays set.
            e.printStackTrace();
        }
    }
}
