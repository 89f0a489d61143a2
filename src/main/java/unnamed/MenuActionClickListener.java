/*
 * Click listener for a slide-menu row that toggles adapter.menuBar and then launches its
 * ActionItem through ActionLauncher, using adapter.activity.
 */
package unnamed;

import android.view.View;

/** A server action of the slide menu: closes the menu and opens the action. */
final class MenuActionClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;
	private ActionItem item;

	MenuActionClickListener(ActionListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		// The menu is toggled first, before the launch can open another screen.
		adapter.menuBar.toggleMenu();
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
