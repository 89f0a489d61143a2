/*
 * Holds the views of one friend-dynamic row. It has a count label where FriendDynamicViewHolder
 * has an image grid, and its constructor keeps no reference to the view it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopFriendDynamicView;

public final class FriendDynamicSimpleViewHolder
{
  RoundImageView avatarView;
  TextView nickView;
  TextView timeView;
  TextView dateView;
  TextView contentView;
  LinearLayout imageRow;
  LinearLayout likeRow;
  ImageView badgeView;
  TextView countView;

  FriendDynamicSimpleViewHolder(WeShopFriendDynamicView view)
  {
  }
}
