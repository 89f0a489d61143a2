package unnamed;

import android.view.View;

/** The slide menu's feedback entry: opens the feedback action (type 105). */
final class MenuFeedbackClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;

	MenuFeedbackClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.menuBar.toggleMenu();
		ActionItem item = new ActionItem();
		item.actionType = 105;
		item.title = adapter.activity.getString(2131165342);
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
