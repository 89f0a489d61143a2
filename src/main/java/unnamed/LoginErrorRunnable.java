package unnamed;

import android.widget.Toast;

/** The login request failed (no answer): the generic load error. */
final class LoginErrorRunnable implements Runnable {
	private LoginRunnable parent;

	LoginErrorRunnable(LoginRunnable parent, Exception e) {
		this.parent = parent;
	}

	public final void run() {
		Toast.makeText(parent.owner.owner.activity, 2131165199, Toast.LENGTH_SHORT).show();
	}
}
