/*
 * Re-fetches the price after the receiver address changed, using the committed item count and the
 * new receiver id, and posts the answer to the submit view's handler as an OrderSubmitUpdateTask.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class ReceiverPriceRefreshRunnable implements Runnable {
    final ReceiverInfoResultListener owner;

    ReceiverPriceRefreshRunnable(ReceiverInfoResultListener parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        try {
            PriceResult priceResult = ApiClient.fetchPrice(WeShopOrderSubmitView.getActivity(owner.submitView), WeShopOrderSubmitView.getItemInfo(owner.submitView).identity, WeShopOrderSubmitView.getItemInfo(owner.submitView).count, WeShopOrderSubmitView.getReceiverId(owner.submitView), WeShopOrderSubmitView.getItemInfo(owner.submitView).skuId);
            WeShopOrderSubmitView.getHandler(owner.submitView).post(new OrderSubmitUpdateTask(this, priceResult));
        } catch (Exception e) {
            // A failed fetch posts nothing, so the shown price stays as it was.
            e.printStackTrace();
        }
    }
}
