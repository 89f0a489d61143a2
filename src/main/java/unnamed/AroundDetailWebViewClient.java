/*
 * Handles navigation and load events for the WebView on the shop detail screen. Each requested URL
 * is parsed by ApiClient against the host activity. A URL on one fixed redirect host may also be
 * handed to one specific installed app. Other URLs are either left to the WebView or kept from it.
 * Load errors become a toast that is posted through the detail view's handler. SSL errors cancel
 * the load, and a finished page turns image loading back on and syncs cookies.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3767042.view.WeShopAroundDetailView;

import java.util.List;

public final class AroundDetailWebViewClient extends WebViewClient {
	/**
	 * The detail view whose host activity and handler every callback uses.
	 */
	final WeShopAroundDetailView view;
	
	public AroundDetailWebViewClient(final WeShopAroundDetailView view){
		super();
		this.view = view;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isOverloadInside = true;
		// The URL is parsed before any branch, so this runs for every URL, including the redirect
		// host below.
		UrlAction action = ApiClient.parseUrl(WeShopAroundDetailView.getHostActivity(this.view), url);

		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			PackageManager pManager = WeShopAroundDetailView.getHostActivity(this.view).getPackageManager();
			// Flag 0 asks for every activity that can view the URI. The package is then matched by
			// exact name.
			List<ResolveInfo> resolveInfos = pManager.queryIntentActivities(intent, 0);
			// Open the link in the Taobao app when it is installed
			for (ResolveInfo appInfo : resolveInfos) {
				if (appInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(appInfo.activityInfo.packageName);
					WeShopAroundDetailView.getHostActivity(this.view).startActivity(intent);
					break;
				}
			}

			// Returning false lets the WebView load the redirect URL as well, whether or not an
			// app was launched.
			return false;
		}
		else if (action.openInWebView) {
			// The superclass result is not used. Clearing the flag makes the method return false,
			// so the WebView loads the URL itself.
			super.shouldOverrideUrlLoading(view, url);
			isOverloadInside = false;
		} else if (action.type == UrlActionType.ACTIONGROUP) {
			// The action value must be a decimal integer, or parseInt throws. For example, "12" is
			// parsed again as "actionitems:12".
			int actionId = Integer.parseInt(action.value);
			ApiClient.parseUrl(WeShopAroundDetailView.getHostActivity(this.view), "actionitems:" + actionId);
		}

		// True, which keeps the WebView from loading the URL, unless the openInWebView branch
		// cleared it.
		return isOverloadInside;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The toast is built on the handler's thread rather than inside this callback.
		WeShopAroundDetailView.getHandler(this.view).post(new WebErrorToastRunnable(this, description));
	}

	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Every SSL error cancels the load. No certificate is accepted here.
		handler.cancel();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// Network images are allowed once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}
}
