/*
 * Each tap builds a fresh action of type 200009 whose parameter names one user id. It picks the
 * signed-in user for the user's own messages and the chat target otherwise, then launches the
 * action on the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/** A message's avatar opens the home page (200009) of its writer: the user, or the one he chats with. */
public final class MessageHistoryAvatarClickListener implements View.OnClickListener {
	private final MessageHistoryAdapter adapter;
	private final MessageHistoryItem item;

	public MessageHistoryAvatarClickListener(MessageHistoryAdapter adapter, MessageHistoryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		// For a message that is not the user's, with a chat target whose userId is 42, the
		// parameter becomes "&hpUid=42".
		action.actionParam = "&hpUid=" + (item.mine ? MyApplication.userId
				: WeShopMessageHistroyListView.getChatTarget(adapter.view).userId);
		ActionLauncher.launch(adapter.activity, action, null);
	}
}
