/*
 * Applies a successful comment submit on the UI thread. It hides the keyboard and resets the
 * editor's text, background and focus. The returned comment is then shown at the top of the list.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentAddedRunnable implements Runnable {
	private CommentSubmitTask owner;
	private CommentSubmitResult result;
	
	CommentAddedRunnable(CommentSubmitTask owner, CommentSubmitResult result){
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		// The editor's window token identifies the window whose keyboard is hidden.
		WeShopCommentListView.getInputMethodManager(this.owner.listView).hideSoftInputFromWindow(WeShopCommentListView.getCommentEditText(this.owner.listView).getWindowToken(), 0);
		
		WeShopCommentListView.getCommentEditText(this.owner.listView).setText("");
		WeShopCommentListView.getCommentEditText(this.owner.listView).setBackgroundResource(R.drawable.comment_editor_bg);
		WeShopCommentListView.getCommentEditText(this.owner.listView).clearFocus();
		
		// Index 0 puts the new comment first, and the adapter is told afterwards so the row
		// appears.
		WeShopCommentListView.getComments(this.owner.listView).add(0, this.result.comment);
		WeShopCommentListView.getAdapter(this.owner.listView).notifyDataSetChanged();
	}

}
