/*
 * When run, pushes the web view's OrgTitle into its BaseActivity's title bar.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;

/** Shows the loaded page's title on its screen. */
final class PageFinishedTask implements Runnable {
	private InnerWebViewClient client;

	PageFinishedTask(InnerWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		// Nothing happens when the context is not a BaseActivity or OrgTitle is empty; a null
		// OrgTitle would throw on equals.
		if (client.webView.context instanceof BaseActivity && !client.webView.OrgTitle.equals(""))
			((BaseActivity) client.webView.context).showTitle(client.webView.OrgTitle, null);
	}
}
