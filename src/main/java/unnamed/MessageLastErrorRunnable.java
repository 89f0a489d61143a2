/*
 * MessageLastLoadTask posts this to the UI handler when its fetch throws, so the exception message
 * is shown through the list view on the main thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

final class MessageLastErrorRunnable implements Runnable {

	private MessageLastLoadTask task;
	private Exception error;
	
	MessageLastErrorRunnable(MessageLastLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}
	
	@Override
	public final void run() {
		WeShopMessageLastListView.showError(task.view, WeShopMessageLastListView.getActivity(task.view), error.getMessage());
	}
}
