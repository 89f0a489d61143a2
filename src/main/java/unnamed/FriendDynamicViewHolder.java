/*
 * Holds the views of one friend-dynamic row, including a LayoutImageView grid for attached
 * pictures. The fields are package-private so code in this package fills them, and the constructor
 * keeps no reference to the view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.component.LayoutImageView;
import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder
{
  RoundImageView avatarView;
  TextView nickView;
  TextView timeView;
  TextView dateView;
  TextView contentView;
  LinearLayout imageRow;
  LinearLayout likeRow;
  ImageView badgeView;
  LayoutImageView imageGrid;

  FriendDynamicViewHolder(WeShopFriendDynamicView view)
  {
  }
}
