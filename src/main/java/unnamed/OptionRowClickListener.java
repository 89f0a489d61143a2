/*
 * Dispatches a tap on the options list by the string resource id stored for that row. It starts
 * the update check, opens the account management dialog, or shows the logout dialog for any other
 * row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.R;

/** A row of the options: the update check, the account dialog, or the logout confirmation. */
public final class OptionRowClickListener implements AdapterView.OnItemClickListener {
	public final OptionListActivity activity;

	public OptionRowClickListener(OptionListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The update check and the logout dialog receive this listener, while the account dialog
		// receives the activity directly.
		if (activity.rows.get(position) == R.string.options_update)
			new UpdateTaskParent(this).start();
		else if (activity.rows.get(position) == R.string.manage_account)
			new ManageAccountHolder(activity).show();
		else
			new LogoutDialogHolder(this).show();
	}
}
