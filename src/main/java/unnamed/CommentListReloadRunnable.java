/*
 * Calls the same refreshComments as CommentListRefreshRunnable, so running either gives the same
 * result.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentListReloadRunnable implements Runnable {
	private WeShopCommentListView listView;
	
	public CommentListReloadRunnable(WeShopCommentListView comment_listview){
		this.listView = comment_listview;
	}

	@Override
	public void run() {
		WeShopCommentListView.refreshComments(this.listView);
	}

}
