/*
 * Shows a WebView load error as a long toast on the detail view's host activity. It runs on the
 * handler that AroundDetailWebViewClient.onReceivedError posts it to.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundDetailView;

final class WebErrorToastRunnable implements Runnable {
	/**
	 * Used only to reach the detail view's host activity.
	 */
	private AroundDetailWebViewClient client;
	private String message;
	
	WebErrorToastRunnable(AroundDetailWebViewClient client, String message){
		this.client = client;
		this.message = message;		
	}

	@TargetApi(8)
	@Override
	public void run() {
		// The text is the network-error string, then ": ", then the WebView's description.
		Toast.makeText(WeShopAroundDetailView.getHostActivity(this.client.view), WeShopAroundDetailView.getHostActivity(this.client.view).getString(R.string.mainactivity_network_error) + ": " + this.message, Toast.LENGTH_LONG).show();
	}
	
}
