/*
 * Positive button of the download question: it keeps only the URL and, on a click, starts an
 * ACTION_VIEW intent for it from MyApplication.currentActivity. The DownloadListener argument is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3767042.MyApplication;

/** The user agreed to the download: the system opens the file's URL. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	DownloadConfirmListener(DownloadListener listener, String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
