package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Posted to the UI thread to show the server's failure message after a rejected order submission.
 */
final class OrderSubmitErrorRunnable implements Runnable {
    private OrderSubmitRunnable parentTask;
    private OrderSubmitResult result;

    OrderSubmitErrorRunnable(OrderSubmitRunnable task, OrderSubmitResult orderResult) {
        parentTask = task;
        result = orderResult;
    }

    @Override
    public final void run() {
        WeShopOrderSubmitView.showErrorDialog(parentTask.owner.submitView, WeShopOrderSubmitView.getActivity(parentTask.owner.submitView), result.status.message);
    }
}
