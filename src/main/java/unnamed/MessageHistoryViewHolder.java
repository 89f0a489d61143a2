/*
 * Holds the four views of a message row so the adapter can rebind it without lookups; the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
	
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	ImageView thumbView;
	
	MessageHistoryViewHolder(WeShopMessageHistroyListView view) {
		
	}
}
