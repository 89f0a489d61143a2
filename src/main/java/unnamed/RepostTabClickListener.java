/*
 * Handles a tap on the page's second tab, which getCurrentTab reports as 2. RepostTabSwitchTask
 * does the actual switch and holds this listener to reach the binder.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeiboDetailPageView;

final class RepostTabClickListener implements View.OnClickListener {
	/**
	 * Shared with the delayed task, which reads the page view, the activity and the page data
	 * through it.
	 */
	final WeiboDetailBinder binder;
	
	RepostTabClickListener(WeiboDetailBinder b) {
		binder = b;
	}

	@Override
	public final void onClick(View view) {
		// Clicking the tab that is already current does nothing. Otherwise the dialog shows now
		// and the switch runs 500 ms later on the page's handler.
		if(WeiboDetailPageView.getCurrentTab(binder.pageView) != 2) {
			WeiboDetailPageView.getProgressDialog(binder.pageView).show();
			WeiboDetailPageView.getHandler(binder.pageView).postDelayed(new RepostTabSwitchTask(this), 500L);
		}
	}
}
