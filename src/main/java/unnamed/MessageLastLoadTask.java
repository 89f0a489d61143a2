/*
 * Fetches one page of 20 conversations off the main thread for the list view's current page and
 * stores the result. Success goes on to onMessagesLoaded. A failed status or an exception clears
 * loading and posts a failure or error runnable to the UI handler, and the exception is also
 * printed.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

public final class MessageLastLoadTask implements Runnable {

	final WeShopMessageLastListView view;
	
	public MessageLastLoadTask(WeShopMessageLastListView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// Also set here because the reload after an activity result starts this task without the
		// scroll listener.
		WeShopMessageLastListView.setLoading(view, true);
		try {
			WeShopMessageLastListView.setLastResult(view, ApiClient.getLastMessages(
					WeShopMessageLastListView.getActivity(view), 20, WeShopMessageLastListView.getPage(view)));
			if (!WeShopMessageLastListView.getLastResult(view).status.success) {
				WeShopMessageLastListView.setLoading(view, false);
				WeShopMessageLastListView.getUiHandler(view).post(new MessageLastFailureRunnable(this));
			} else {
				WeShopMessageLastListView.onMessagesLoaded(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopMessageLastListView.setLoading(view, false);
			WeShopMessageLastListView.getUiHandler(view).post(new MessageLastErrorRunnable(this, e));
		}
	}
}
