package unnamed;

import android.view.View;

/** The delete control of a comment row (named "like"): deletes the comment on a worker thread. */
final class CommentLikeClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;
	final int position;

	CommentLikeClickListener(CommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new Thread(new ApprovalRunnable(this)).start();
	}
}
