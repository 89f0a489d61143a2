/*
 * Web view client for InnerWebView. It posts error and page-finished work to the view's handler,
 * pushes visited URLs onto the view's back history, cancels pages with SSL errors and decides
 * which link URLs the web view loads itself. It also unblocks network images and syncs cookies
 * when a page finishes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3767042.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
		super();
		this.webView = webView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		webView.mHandler.post(new PageErrorTask(this, description));
	}

	@TargetApi(8)
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops loading a page whose certificate has an error.
		handler.cancel();// 拒绝无效证书
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean arg2) {
		// Every URL is pushed except jump pages on the configured server, meaning URLs that
		// contain "Jump.aspx?" and also start with the server URL.
		if (url.indexOf("Jump.aspx?") < 0
				|| !url.startsWith(ServerConfig.getServerUrl(view.getContext(), "")))
			webView.historyback.push(new HistoryItem(url, false, true));
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// A null title becomes empty, so OrgTitle is never null after a page finishes.
		if (webView.OrgTitle == null)
			webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedTask(this));
		// Flushes cookies to persistent storage after each page.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means this client handled the URL and the web view does not load it; false lets the
		// web view load it.
		boolean returnvalue = true;
		UrlAction action = ApiClient.parseUrl(webView.context, url);
		// One fixed redirect host is handed to a specific installed app when one is found, and the
		// web view still loads the URL.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			// 交给已安装的淘宝客户端打开
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> apps = webView.context.getPackageManager().queryIntentActivities(intent, 0);
			for (ResolveInfo item : apps) {
				if (item.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(item.activityInfo.packageName);
					webView.context.startActivity(intent);
					break;
				}
			}
			returnvalue = false;
		} else if (action.openInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			returnvalue = false;
		} else if (action.type == UrlActionType.ACTIONGROUP) {
			// Action-group URLs carry a numeric id that is parsed again as an "actionitems:" URL.
			// A non-numeric value throws NumberFormatException.
			int id = Integer.parseInt(action.value);
			ApiClient.parseUrl(webView.context, "actionitems:" + id);
		}
		return returnvalue;
	}

}
