/*
 * Intercepts WebView downloads for the content view and asks for confirmation in a dialog. The
 * confirm listener receives the download URL; the cancel listener receives only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class DownloadStartListener implements DownloadListener
{
	private ContentShowView view;

	public DownloadStartListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		// The dialog is built on MyApplication.currentActivity, while its message text comes from
		// the content view's context.
		new AlertDialog.Builder(MyApplication.currentActivity)
		.setIcon(R.drawable.alert_dialog_icon)
		.setTitle(R.string.dialog_title)
		.setMessage(view.context.getString(R.string.zz_module_action_download_confirm))
		.setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
		.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}
}
