/*
 * Forward button of the full-screen web mode; the canGoForward check makes a tap with no later
 * page do nothing.
 */
package unnamed;

import android.view.View;

/** The toolbar's forward button goes forward in the page's history. */
final class HtmlForwardClickListener implements View.OnClickListener {
	private HtmlModeInitRunnable initRunnable;

	HtmlForwardClickListener(HtmlModeInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final void onClick(View v) {
		if (initRunnable.host.activity.webView.canGoForward())
			initRunnable.host.activity.webView.goForward();
	}
}
