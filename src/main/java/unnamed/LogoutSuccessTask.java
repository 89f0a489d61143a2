/*
 * Completes a successful logout on the activity's handler. It clears the application-wide
 * logged-in flag and returns result code 10099 with whether the screen came from user info. It
 * then shows a toast and finishes the activity. The progress dialog is dismissed after finish(),
 * while the activity object is still reachable.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.R;

final class LogoutSuccessTask implements Runnable{
	private LogoutRequestTask parent;
	LogoutSuccessTask(LogoutRequestTask parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		MyApplication.loggedIn = false;
        Intent data = new Intent();
        data.putExtra("isFromUserInfo", parent.parent.parent.owner.activity.fromUserInfo);
        parent.parent.parent.owner.activity.setResult(10099, data);
        Toast.makeText(parent.parent.parent.owner.activity, parent.parent.parent.owner.activity.getString(R.string.logout_done), Toast.LENGTH_SHORT).show();
        parent.parent.parent.owner.activity.finish();
        OptionListActivity.getProgressDialog(parent.parent.parent.owner.activity).dismiss();
	}
}
