/*
 * Runnable that shows a short load_failed toast on the activity reached through
 * parent.owner.parent; it must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;

/** The password change got no answer: the generic load error. */
final class ChangePasswordErrorRunnable implements Runnable {
	private ChangePasswordRunnable parent;

	ChangePasswordErrorRunnable(ChangePasswordRunnable parent, Exception e) {
		this.parent = parent;
	}

	public final void run() {
		Toast.makeText(parent.owner.parent.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}
