/*
 * Queued when a logistics query fails; it calls setupAdapter on the view with the host context and
 * the status message from the failed result.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopLogisticView;

final class LogisticRefreshTask implements Runnable {
    private LogisticDateUpdater task;

    LogisticRefreshTask(LogisticDateUpdater updater) {
        this.task = updater;
    }

    @Override
    public final void run() {
        WeShopLogisticView.setupAdapter(this.task.parent.listener.view,
            WeShopLogisticView.getHostContext(this.task.parent.listener.view), this.task.result.status.message);
    }
}
