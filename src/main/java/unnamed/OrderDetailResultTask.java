/*
 * Runnable started on its own thread by the result listener. It checks again that the code is
 * 60235 and, if so, starts another thread running a fresh detail load task for the page.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

final class OrderDetailResultTask
        implements Runnable {
    private OrderDetailResultListener listener;
    private int resultCode;

    OrderDetailResultTask(OrderDetailResultListener listener, int resultCode) {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (this.resultCode == 60235) {
            new Thread(WeShopOrderDetailPage.createLoadTask(this.listener.page)).start();
        }
    }
}
