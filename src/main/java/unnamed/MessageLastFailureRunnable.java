/*
 * Reads the list result that the task's view holds when this runs. It then shows that result's
 * status message through the view's error display, using the view's activity.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

/**
 * Shows the server's status message when the request returned but did not succeed.
 */
final class MessageLastFailureRunnable implements Runnable {

	private MessageLastLoadTask task;
	
	MessageLastFailureRunnable(MessageLastLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopMessageLastListView.showError(task.view, WeShopMessageLastListView.getActivity(task.view),
				WeShopMessageLastListView.getLastResult(task.view).status.message);
	}
}
