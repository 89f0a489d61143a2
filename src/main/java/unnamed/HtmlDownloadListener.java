/*
 * Intercepts downloads in the full-screen web mode and shows a confirm dialog in the host
 * activity. The confirm listener receives the URL; the cancel listener receives only this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3767042.R;

/** Asks before a download of the full-screen page starts. */
final class HtmlDownloadListener implements DownloadListener {
	private HtmlModeInitRunnable initRunnable;

	HtmlDownloadListener(HtmlModeInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The user agent, content disposition, MIME type and length are not passed on.
		new AlertDialog.Builder(initRunnable.host.activity).setIcon(R.drawable.ic_notify)
				.setTitle(R.string.confirm).setMessage(R.string.makesuretodownloadfile)
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
