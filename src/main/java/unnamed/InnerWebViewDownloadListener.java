/*
 * Download listener for InnerWebView. It shows a confirm dialog whose buttons go to
 * DownloadConfirmListener and DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.InnerWebView;

/**
 * Asks for confirmation before every download. Only the URL reaches the confirm listener; the web
 * view argument and the other download details are not kept.
 */
public final class InnerWebViewDownloadListener implements DownloadListener {
	public InnerWebViewDownloadListener(InnerWebView webView) {
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The dialog's context is MyApplication.currentActivity read at each download, so it
		// follows whichever activity is current then, not one fixed at construction.
		new AlertDialog.Builder(MyApplication.currentActivity)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.confirm)
			.setMessage(R.string.makesuretodownloadfile)
			.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
			.setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
			.show();
	}
}
