/*
 * Builds and shows an AlertDialog on owner.activity. The positive button gets a
 * LogoutClickListener built with this holder. The negative button has a null listener, so it only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;

/** Asks before logging out; yes runs LogoutClickListener. */
final class LogoutDialogHolder {
	final OptionRowClickListener owner;

	LogoutDialogHolder(OptionRowClickListener owner) {
		this.owner = owner;
	}

	void show() {
		new AlertDialog.Builder(owner.activity).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.zz_yes, new LogoutClickListener(this)).setNegativeButton(R.string.zz_no, null).show();
	}
}
