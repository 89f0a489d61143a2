/*
 * Closes the slide menu, sets the item's title from a string resource, then hands the item to
 * ActionLauncher on the adapter's activity.
 */
package unnamed;

import android.view.View;

/** The slide menu's feedback entry: opens its action (type 105), the server's feedback form. */
final class MenuFeedbackClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;
	private ActionItem item;

	MenuFeedbackClickListener(ActionListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		adapter.menuBar.toggleMenu();
		// The title is written onto the shared item itself, so it stays set for later taps.
		item.title = adapter.activity.getString(2131165342);
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
