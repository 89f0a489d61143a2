/*
 * Keeps only the activity of the binder or comment adapter that created it, plus the item. On a
 * tap it launches the item's header action; a null action makes the tap do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A tap on an author's avatar or name opens the author's page, when the server gave one. */
final class OpenUserListener implements View.OnClickListener {
	private Activity activity;
	private DetailItem item;

	OpenUserListener(WeiboDetailBinder binder, DetailItem item) {
		this.activity = binder.activity;
		this.item = item;
	}

	OpenUserListener(WeiboCommentListAdapter adapter, DetailItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item.header.action != null)
			ActionLauncher.launch(activity, item.header.action, null);
	}
}
