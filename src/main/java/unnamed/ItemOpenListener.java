/*
 * Click listener for a list section that picks one of the section's actions and launches it
 * through ActionLauncher. The adapter passed in is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/** A tap on a section runs its primary action, else its first; a section without actions does nothing. */
final class ItemOpenListener implements View.OnClickListener {
	private final ItemGroup item;

	ItemOpenListener(BaseAdapter adapter, ItemGroup item) {
		this.item = item;
	}

	public void onClick(View v) {
		ActionItem main = null;
		// The first action is kept and is replaced only by a primary action while the kept one is
		// not primary. For example, [a, b*, c*] picks b, the first primary.
		for (ActionItem action : item.actions)
			if (main == null || action.primary && !main.primary)
				main = action;
		if (main != null)
			ActionLauncher.launch(v.getContext(), main, null);
	}
}
