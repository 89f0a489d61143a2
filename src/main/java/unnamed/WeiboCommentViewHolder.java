/*
 * Stored as a comment row's tag, so getView can reuse the row's three views without looking them
 * up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a comment row of WeiboCommentListAdapter. */
final class WeiboCommentViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView contentView;

	WeiboCommentViewHolder(WeiboCommentListAdapter adapter) {
	}
}
