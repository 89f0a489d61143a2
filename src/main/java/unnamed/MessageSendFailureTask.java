/*
 * Keeps the send task and its parsed response. When run, it shows the response's status message on
 * the history view of the send task's owner, using that view's activity.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * 发送失败时显示服务端返回信息的任务类。
 */
final class MessageSendFailureTask implements Runnable {
    private MessageSendTask parent;
    private MessageSendResult result;

    /**
     * The response is stored as given and must be non-null by the time run is called.
     */
    MessageSendFailureTask(MessageSendTask task, MessageSendResult response) {
        this.parent = task;
        this.result = response;
    }

    @Override
    public final void run() {
        // Shows the response's result text through showSendResult. MessageSendTask posts this only
        // when the send fails.
        WeShopMessageHistroyListView.showError(this.parent.owner.view,
            WeShopMessageHistroyListView.getActivity(this.parent.owner.view), this.result.result.message);
    }
}
