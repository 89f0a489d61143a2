/*
 * Holds one list row's child views; it is stored as the row's tag so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.view.MListView;

public final class MListItemHolder {
	TextView titleView;
	TextView sourceView;
	TextView dateView;
	TextView commentView;
	ImageView badgeView;
	ImageView thumbnail;
	TextView countView;

	MListItemHolder(MListView listView) {}
}
