/*
 * WebViewClient of the full-screen web mode. Every link goes through ApiClient.parseUrl, and only
 * links marked openInWebView load in the page; all others are consumed here. When a page finishes
 * it turns network images back on and records the title and URL on the activity.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3767042.HtmlModeActivity;

/**
 * Links of the full-screen page go through ApiClient.parseUrl: web links load in the page,
 * zhui://action/<index> opens the page's action, an action group offers its actions.
 */
final class HtmlWebViewClient extends WebViewClient {
	private HtmlModeInitRunnable initRunnable;

	HtmlWebViewClient(HtmlModeInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		HtmlModeActivity activity = initRunnable.host.activity;
		UrlAction action = ApiClient.parseUrl(activity, url);
		if (action.openInWebView)
			return false;
		// Example with three page actions: a value of 2 launches the third action, while 3 or more
		// does nothing.
		if (action.type == UrlActionType.ACTION && Integer.parseInt(action.value) < activity.pageConfig.actions.size())
			ActionLauncher.launch(activity, activity.pageConfig.actions.get(Integer.parseInt(action.value)), null);
		else if (action.type == UrlActionType.ACTIONGROUP)
			ApiClient.parseUrl(activity, "actionitems:" + action.value);
		// Returning true tells the WebView the link was handled, so the current page stays.
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// HtmlModeInitRunnable blocks images until the page's text is there.
		view.getSettings().setBlockNetworkImage(false);
		// A null title is stored as an empty string.
		initRunnable.host.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
		initRunnable.host.activity.currentUrl = url;
		super.onPageFinished(view, url);
	}
}
