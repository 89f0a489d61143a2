/*
 * Click handler for the header row of the comment list. It shows the page's progress dialog and
 * then runs the page's reload runnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeiboDetailPageView;

final class WeiboMoreRepliesListener implements View.OnClickListener {
	private WeiboCommentListAdapter adapter;
	
	WeiboMoreRepliesListener(WeiboCommentListAdapter a) {
		adapter = a;
	}
	
	@Override
	public final void onClick(View v) {
		WeiboDetailPageView.getProgressDialog(adapter.pageView).show();
		// The reload runs on a new thread, so the UI thread that just showed the dialog is not
		// blocked.
		new Thread(WeiboDetailPageView.getReloadRunnable(adapter.pageView)).start();
	}
}
