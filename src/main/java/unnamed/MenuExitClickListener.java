/*
 * Shows a confirmation dialog on the adapter's activity when the exit entry is tapped. Only the
 * positive button acts: it finishes every activity held in the application's activity stack.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3767042.MyApplication;

/** The slide menu's exit entry: asks, then closes every screen of the app. */
final class MenuExitClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;

	MenuExitClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		// The negative button gets a null listener, so it only closes the dialog and the app stays
		// open.
		new AlertDialog.Builder(adapter.activity).setTitle(2131165224).setMessage(2131165375)
				.setPositiveButton(2131165221, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.activityStack.finishAll();
					}
				}).setNegativeButton(2131165222, null).show();
	}
}
