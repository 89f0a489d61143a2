/*
 * Each tap builds a fresh chat action for the row's conversation, titles it with the
 * conversation's title and launches it on the adapter's activity.
 */
package unnamed;

import android.view.View;

/** A conversation row opens the chat with its user (action 240), which returns 60235 when it closes. */
public final class MessageLastItemClickListener implements View.OnClickListener {
	private final MessageLastAdapter adapter;
	private final MessageLastItem item;

	public MessageLastItemClickListener(MessageLastAdapter adapter, MessageLastItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 240;
		// The id is the other user's, so an id of 17 gives "&toUID=17".
		action.actionParam = "&toUID=" + item.id;
		action.title = item.title;
		ActionLauncher.launch(adapter.activity, action, null);
	}
}
