/*
 * Shows the status message of the detail the page holds, through the page's message method and
 * with the page's context. The page must hold a non-null detail by the time this runs.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

/**
 * Shows the failed detail's status message. The detail is read when this runs, not when it is
 * posted.
 */
final class OrderDetailFailureTask
        implements Runnable {
    private OrderDetailLoadTask outer;

    OrderDetailFailureTask(OrderDetailLoadTask loadTask) {
        this.outer = loadTask;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showMessage(this.outer.page, WeShopOrderDetailPage.getContext(this.outer.page), WeShopOrderDetailPage.getDetail(this.outer.page).status.message);
    }
}
