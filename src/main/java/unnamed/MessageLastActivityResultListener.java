/*
 * On result code 60235, the code MessageHistoryCloseListener sets, it empties the last-message
 * list, refreshes its adapter, resets to page 1 and reloads on a new thread. It ignores all other
 * codes.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

public final class MessageLastActivityResultListener implements ActivityResultListener {

	private WeShopMessageLastListView listView;
	
	public MessageLastActivityResultListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == 60235) {
			WeShopMessageLastListView.getMessages(listView).clear();
			// The adapter is notified right after clearing, so the list does not keep showing rows
			// for removed items during the reload.
			WeShopMessageLastListView.getMessageAdapter(listView).notifyDataSetChanged();
			WeShopMessageLastListView.setPage(listView, 1);
			new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
		}
	}
}
