package unnamed;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {

    final WeShopOrderDetailPage page;

    public OrderDetailLoadTask(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            // The detail is stored before its status is checked, so a failed result still replaces
            // the earlier one.
            WeShopOrderDetailPage.setDetail(this.page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getContext(this.page), WeShopOrderDetailPage.getContext(this.page).actionItem.actionParam));
            // Failure posts the status message through the handler. Success calls populateViews, which
            // does its view work on the UI thread.
            if (!WeShopOrderDetailPage.getDetail(this.page).status.success) {
                WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailureTask(this));
            } else {
                this.page.populateViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception posts its message to the page instead.
            WeShopOrderDetailPage.getHandler(page).post(new OrderDetailErrorTask(this, e));
        }
    }
}
