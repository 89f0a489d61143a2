/*
 * Shows the failed submit's status message through the list view on the UI thread. The list is
 * left as it was.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentFailedRunnable implements Runnable {
	private CommentSubmitTask owner;
	private CommentSubmitResult result;
	
	CommentFailedRunnable(CommentSubmitTask owner, CommentSubmitResult result){
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {	
		WeShopCommentListView.showError(this.owner.listView, WeShopCommentListView.getActivity(this.owner.listView), this.result.status.message);		
	}

}
