/*
 * Holds the five views of a conversation row for reuse by MessageLastAdapter; the constructor
 * ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

public final class MessageLastViewHolder {

	ImageView avatarView;
	TextView badgeView;
	TextView summaryView;
	TextView timeView;
	TextView titleView;
	
	MessageLastViewHolder(WeShopMessageLastListView listView) {
		
	}
}
