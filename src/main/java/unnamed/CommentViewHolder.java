/*
 * Holds the child views of one comment row. CommentListAdapter fills it once when the row is
 * inflated, then finds it again through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.component.LayoutImageView;

final class CommentViewHolder
{
  ImageView avatarView;
  TextView nickView;
  ImageView badgeView;
  TextView timeView;
  TextView contentView;
  ImageView replyView;
  TextView deleteView;
  LayoutImageView imageGrid;

  CommentViewHolder(CommentListAdapter adapter)
  {
  }
}
