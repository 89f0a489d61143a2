/*
 * Shows the load_failed string as a short Toast on parent.owner.owner.activity; the exception
 * passed in is not kept.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;

/** The login request failed (no answer): the generic load error. */
final class LoginErrorRunnable implements Runnable {
	private LoginRunnable parent;

	LoginErrorRunnable(LoginRunnable parent, Exception e) {
		this.parent = parent;
	}

	public final void run() {
		Toast.makeText(parent.owner.owner.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}
