/*
 * Fetches one page of chat history off the main thread and is started with new Thread by
 * MessageHistoryReloadListener. It asks for 10 messages with the chat target's userId at the
 * current page and stores the result on the view. Success goes on to onHistoryLoaded, while a
 * failed status or an exception clears loading and posts a runnable to the UI handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

public final class MessageHistoryLoadTask implements Runnable {

	final WeShopMessageHistroyListView view;
	
	public MessageHistoryLoadTask(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// Set first so load rows bound during the fetch get no reload listener.
		WeShopMessageHistroyListView.setLoading(view, true);
		try {
			WeShopMessageHistroyListView.setHistoryResult(view, ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(view),
				WeShopMessageHistroyListView.getChatTarget(view).userId, 10, WeShopMessageHistroyListView.getCurrentPage(view)));
			if (!WeShopMessageHistroyListView.getHistoryResult(view).status.success) {
				WeShopMessageHistroyListView.setLoading(view, false);
				WeShopMessageHistroyListView.getUiHandler(view).post(new MessageHistoryFailureRunnable(this));
			} else {
				// Loading stays set on this path; MessageHistoryUpdateRunnable clears it after
				// rendering.
				WeShopMessageHistroyListView.onHistoryLoaded(view);
			}
		} catch (Exception e) {
			WeShopMessageHistroyListView.setLoading(view, false);
			WeShopMessageHistroyListView.getUiHandler(view).post(new MessageHistoryErrorRunnable(this, e));
		}
	}
	
}
