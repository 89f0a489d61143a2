package unnamed;

import android.content.DialogInterface;

/** Closes a page script's alert. */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	JsAlertCloseListener(ContentWebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
