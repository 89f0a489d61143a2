/*
 * Negative button of the download question: it dismisses the dialog and ignores the
 * DownloadListener passed in.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** The user declined the download. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(DownloadListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
