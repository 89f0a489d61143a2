/*
 * Negative button of the load error dialog; it finishes the host activity, reached through the
 * dialog's GridLoadTask owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGridImgTxtView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {
	private LoadErrorDialog	errorDialog;

	ErrorFinishListener(LoadErrorDialog dialog) {
		errorDialog = dialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		CListGridImgTxtView.getHostActivity(errorDialog.loader.view).finish();
	}
}
