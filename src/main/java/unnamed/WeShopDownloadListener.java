/*
 * Asks for confirmation before a download starts in the WebView. It shows a dialog on
 * MyApplication.currentActivity. Confirming passes the URL to DownloadConfirmListener, and
 * cancelling goes to DownloadCancelListener. The constructor argument and the other download
 * details are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundDetailView;

public final class WeShopDownloadListener implements DownloadListener {
	public WeShopDownloadListener(WeShopAroundDetailView view){
		
	}

	@Override
	public void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.btn_close)
		.setTitle(R.string.aroundshopdetailactivity_dowmloadfile)
		.setMessage(R.string.aroundshopdetailactivity_dowmloadfile_notice)
		.setPositiveButton(R.string.okto_dowmload,
				new DownloadConfirmListener(this, url))
			.setNegativeButton(R.string.weshop_cancel,
					new DownloadCancelListener(this)).show();
	}
}
