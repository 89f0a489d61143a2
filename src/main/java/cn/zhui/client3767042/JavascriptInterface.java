/*
 * Exposes runAction to page scripts and hands each call to the activity's handler, so the action
 * runs on that handler's thread and not on the thread of the script call.
 */
package cn.zhui.client3767042;

import unnamed.ActionLauncher;

/** What the full-screen page's scripts may call, as "zhuievent". */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** zhuievent.runAction(index) opens the page's action at index, like a zhui://action/index link. */
	@android.webkit.JavascriptInterface
	public void runAction(final int index) {
		activity.handler.post(new Runnable() {
			public void run() {
				// An index equal to or beyond the action count does nothing.
				if (index < activity.pageConfig.actions.size())
					ActionLauncher.launch(activity, activity.pageConfig.actions.get(index), null);
			}
		});
	}
}
