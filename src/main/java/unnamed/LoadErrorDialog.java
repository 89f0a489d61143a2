/*
 * Posted to the owner's handler after a load throws. It shows an alert with the exception's
 * message, a retry button that reruns the load, and a finish button that closes the host activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGridImgTxtView;

final class LoadErrorDialog implements Runnable {
	LoadErrorDialog(GridLoadTask loader, Exception e) {
		this.loader = loader;
		error = e;
	}

	final GridLoadTask loader;
	private Exception		 error;

	public final void run() {
		try {
			AlertDialog adb = new AlertDialog.Builder(CListGridImgTxtView.getHostActivity(loader.view)).setIcon(R.drawable.data_error).setTitle(R.string.load_error)
					.setMessage(error.getMessage()).setPositiveButton(R.string.load_error_retry, new ErrorRetryListener(this))
					.setNegativeButton(R.string.load_error_finish, new ErrorFinishListener(this)).create();
			adb.show();
		}
		catch (Exception e) {
		}
	}
}
