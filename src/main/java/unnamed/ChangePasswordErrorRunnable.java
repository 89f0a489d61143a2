package unnamed;

import android.widget.Toast;

/** The password change got no answer: the generic load error. */
final class ChangePasswordErrorRunnable implements Runnable {
	private ChangePasswordRunnable parent;

	ChangePasswordErrorRunnable(ChangePasswordRunnable parent, Exception e) {
		this.parent = parent;
	}

	public final void run() {
		Toast.makeText(parent.owner.parent.activity, 2131165199, Toast.LENGTH_SHORT).show();
	}
}
