/*
 * Reads the history result that the task's view holds at the moment this runs. It then passes that
 * result's status message, with the view's activity, to the view's error display.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * Shows the server's status message when the history request returned but did not succeed.
 */
final class MessageHistoryFailureRunnable implements Runnable {

	private MessageHistoryLoadTask task;
	
	MessageHistoryFailureRunnable(MessageHistoryLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		// The view must already hold a result, since its status is read here.
		WeShopMessageHistroyListView.showError(task.view,
			WeShopMessageHistroyListView.getActivity(task.view), WeShopMessageHistroyListView.getHistoryResult(task.view).status.message);
	}
}
