/*
 * Shows response.result.message as a short Toast on the activity reached through
 * parent.owner.owner. Both fields are set once, by the constructor.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the server refused the login; the login screen stays open. */
final class LoginFailedRunnable implements Runnable {
	private LoginRunnable parent;
	private LoginResponse response;

	LoginFailedRunnable(LoginRunnable parent, LoginResponse response) {
		this.parent = parent;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(parent.owner.owner.activity, response.result.message, Toast.LENGTH_SHORT).show();
	}
}
