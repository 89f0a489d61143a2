/*
 * Runnable posted after a detail load throws. When run, it hands the caught exception's message,
 * with the page's context, to the page's showMessage.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask
        implements Runnable
{
    private OrderDetailLoadTask outer;
    private Exception error;

    OrderDetailErrorTask(OrderDetailLoadTask loadTask, Exception error) {
        this.outer = loadTask;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showMessage(this.outer.page, WeShopOrderDetailPage.getContext(this.outer.page), this.error.getMessage());
    }
}
