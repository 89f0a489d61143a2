/*
 * Positive button of the load error dialog; it shows the owner's progress dialog again and reruns
 * the owner's load Runnable on a fresh thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGridImgTxtView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
	ErrorRetryListener(LoadErrorDialog dialog) {
		errorDialog = dialog;
	}

	private LoadErrorDialog	errorDialog;

	public final void onClick(DialogInterface dialog, int which) {
		CListGridImgTxtView.getProgressDialog(errorDialog.loader.view).show();
		new Thread(CListGridImgTxtView.getLoadRunnable(errorDialog.loader.view)).start();
	}
}
