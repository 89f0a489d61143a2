/*
 * Finishes a comment load on the UI thread. It dismisses the progress dialog and sets the sort
 * button's image from the self-only flag. Then it tells the adapter that the list changed.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentLoadSuccessRunnable implements Runnable {
	private CommentLoadTask task;
	
	CommentLoadSuccessRunnable(CommentLoadTask t){
		this.task = t;
	}

	@Override
	public void run() {
		WeShopCommentListView.getProgressDialog(this.task.listView).dismiss();
		
		// CommentLoadTask has already flipped the flag, so the image shows the state the next tap
		// will switch to.
		if(WeShopCommentListView.isSelfOnly(this.task.listView)) {
			WeShopCommentListView.getSortButton(this.task.listView).setImageDrawable(WeShopCommentListView.getActivity(this.task.listView).getResources().getDrawable(R.drawable.sort_to_latestcomment_btn));
		}
		else {
			WeShopCommentListView.getSortButton(this.task.listView).setImageDrawable(WeShopCommentListView.getActivity(this.task.listView).getResources().getDrawable(R.drawable.sort_to_bestcomment_btn));
		}
				
		WeShopCommentListView.getAdapter(this.task.listView).notifyDataSetChanged();
	}

}
