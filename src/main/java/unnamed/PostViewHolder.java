/*
 * Holds the views of one post row as plain fields with no behaviour: the post's avatar, name, text
 * and picture, then the quoted reply's block and its own fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a post row of PersonDetailAdapter (layout person_detail_item). */
final class PostViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;
	ImageView image;
	RelativeLayout replyLayout;
	TextView replyName;
	TextView replyContent;
	ImageView replyImage;
	TextView extra;
	TextView replyDate;
	TextView replyCount;
}
