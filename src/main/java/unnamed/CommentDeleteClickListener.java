/*
 * Click handler for a comment row's delete control. It keeps the adapter, comment and position,
 * and each click starts a new CommentDeleteRunnable thread, so repeated clicks start separate
 * delete calls.
 */
package unnamed;

import android.view.View;

/** The delete control of a comment row: deletes the comment on a worker thread. */
final class CommentDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
