package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a comment row of CommentListAdapter2. */
final class CommentViewHolder2 {
	ImageView avatarView;
	TextView nameView;
	TextView contentView;

	CommentViewHolder2(CommentListAdapter2 adapter) {
	}
}
