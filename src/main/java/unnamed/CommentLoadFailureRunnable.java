package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

/**
 * Posted when loading throws or fails. It only dismisses the progress dialog and leaves the list as it was.
 */
final class CommentLoadFailureRunnable implements Runnable {
	private CommentLoadTask task;
	
	CommentLoadFailureRunnable(CommentLoadTask t){
		this.task = t;
	}

	@Override
	public void run() {
		WeShopCommentListView.getProgressDialog(this.task.listView).dismiss();
	}

}
