package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Posted to the UI thread to show the server's failure message after a rejected order submission,
 * or the load failure when no answer came (result null).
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
        WeShopOrderSubmitView.showErrorDialog(parentTask.owner.submitView, WeShopOrderSubmitView.getActivity(parentTask.owner.submitView), result == null
                ? WeShopOrderSubmitView.getActivity(parentTask.owner.submitView).getString(R.string.load_failed) : result.status.message);
    }
}
