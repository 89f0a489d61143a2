/*
 * MessageHistoryLoadTask posts this to the UI handler when its fetch throws, so the exception
 * message is shown through the history view on the main thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

final class MessageHistoryErrorRunnable implements Runnable {
	
	private MessageHistoryLoadTask task;
	private Exception error;
	
	MessageHistoryErrorRunnable(MessageHistoryLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showError(task.view, WeShopMessageHistroyListView.getActivity(task.view), error.getMessage());
	}
}
