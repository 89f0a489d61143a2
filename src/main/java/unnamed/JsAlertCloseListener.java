/*
 * Dialog button listener that only dismisses the dialog it belongs to; the MyWebChromeClient
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.MyWebChromeClient;

/** Closes a page script's alert. */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	JsAlertCloseListener(MyWebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
