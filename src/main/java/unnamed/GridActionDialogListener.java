/*
 * Listener for a choice dialog built from an ActionData entry's actions. Each click first
 * dismisses the view's progress dialog, then either launches one of the entry's actions or
 * restarts the view's load runnable on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGridImgTxtView;

public final class GridActionDialogListener implements DialogInterface.OnClickListener {
	public GridActionDialogListener(CListGridImgTxtView view, ActionData entry, Context context, CharSequence[] items) {
		this.view = view;
		this.entry = entry;
		this.context = context;
		this.items = items;
	}

	private CListGridImgTxtView	view;
	private ActionData			entry;
	private Context				context;
	private CharSequence[]		items;

	/**
	 * Choices map by index: below actions.size() launches that action, and exactly actions.size()
	 * reloads unless the response is fatal.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed on every choice, including choices that do nothing else.
		CListGridImgTxtView.getProgressDialog(view).dismiss();

		// Example with three actions: 0 to 2 launch that action, 3 reloads unless noRetry is set,
		// and any higher index does nothing.
		if (which < entry.actionItems.size()) {
			ActionLauncher.launch(context, entry.actionItems.get(which), null);
		}
		else if (which == entry.actionItems.size() && !entry.noRetry) {
			new Thread(CListGridImgTxtView.getLoadRunnable(view)).start();
		}
	}
}
