/*
 * Posted when logout fails or throws. It shows the logout-failed toast and closes the progress
 * dialog, leaving the logged-in flag unchanged. The activity is reached through the request task,
 * the click listener, the dialog holder and its owner.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.R;

final class LogoutFailureTask implements Runnable{
	private LogoutRequestTask parent;
	LogoutFailureTask(LogoutRequestTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.parent.parent.owner.activity, parent.parent.parent.owner.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(parent.parent.parent.owner.activity).dismiss();
	}
}
