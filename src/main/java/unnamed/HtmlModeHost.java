/*
 * Holds the full-screen web mode activity, which the init runnable and its listeners reach through
 * host.activity.
 */
package unnamed;

import cn.zhui.client3767042.HtmlModeActivity;

/** Sets up a full-screen web mode screen once its page is known (HtmlModeInitRunnable). */
public final class HtmlModeHost {
	public final HtmlModeActivity activity;

	public HtmlModeHost(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public void init() {
		// Runs on the caller's thread; nothing is posted.
		new HtmlModeInitRunnable(this).run();
	}
}
