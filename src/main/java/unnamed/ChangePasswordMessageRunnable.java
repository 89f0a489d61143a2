/*
 * Runnable that shows the given message as a short toast on the activity reached through
 * parent.owner.parent; it must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the password change. */
final class ChangePasswordMessageRunnable implements Runnable {
	private ChangePasswordRunnable parent;
	private String message;

	ChangePasswordMessageRunnable(ChangePasswordRunnable parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(parent.owner.parent.activity, message, Toast.LENGTH_SHORT).show();
	}
}
