/*
 * Back button of the full-screen web mode; the canGoBack check makes a tap with no earlier page do
 * nothing.
 */
package unnamed;

import android.view.View;

/** The toolbar's back button goes back in the page's history. */
final class HtmlBackClickListener implements View.OnClickListener {
	private HtmlModeInitRunnable initRunnable;

	HtmlBackClickListener(HtmlModeInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final void onClick(View v) {
		if (initRunnable.host.activity.webView.canGoBack())
			initRunnable.host.activity.webView.goBack();
	}
}
