/*
 * Only posts ShowResultRunnable to the activity's UI thread. Choosing between the dialog and the
 * toast happens inside that runnable.
 */
package unnamed;

import android.app.Activity;

/** Shows a server status to the user. */
public final class AlertUtil {
	/**
	 * A status with actions opens them in AlertDialogActivity; otherwise message is toasted. Safe
	 * to call from any thread.
	 */
	public static void showAlert(Activity activity, String message, ActionData data) {
		activity.runOnUiThread(new ShowResultRunnable(data, activity, message));
	}
}
