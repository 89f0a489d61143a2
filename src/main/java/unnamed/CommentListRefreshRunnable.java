/*
 * Refreshes the comment list through the list view's refreshComments when run, typically through a
 * handler or thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentListRefreshRunnable implements Runnable {
	private WeShopCommentListView listView;
	
	public CommentListRefreshRunnable(WeShopCommentListView comment_listview){
		this.listView = comment_listview;
	}

	@Override
	public void run() {
		WeShopCommentListView.refreshComments(this.listView);
	}

}
