/*
 * Click handler for a comment row's delete link. It keeps the adapter, comment and position, and
 * starts an ItemCommentDeleteRunnable on a new thread for each click.
 */
package unnamed;

import android.view.View;

/** The delete link of a comment row: deletes the comment on a worker thread. */
final class DeleteClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final Comment comment;
	final int position;

	DeleteClickListener(CommentListAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new Thread(new ItemCommentDeleteRunnable(this)).start();
	}
}
