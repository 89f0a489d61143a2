/*
 * Confirms logout from a dialog. It shows the activity's progress dialog, then starts a new thread
 * for the logout request, whose posted result task closes the dialog again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener{
	final LogoutDialogHolder parent;
	LogoutClickListener(LogoutDialogHolder parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		OptionListActivity.getProgressDialog(parent.owner.activity).show();
		new Thread(new LogoutRequestTask(this)).start();
	}
}
