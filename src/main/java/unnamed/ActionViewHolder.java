/*
 * Keeps a row's icon and text views. Both constructors ignore their adapter and leave the fields
 * null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one slide-menu row (also the image viewer's menu rows). */
final class ActionViewHolder {
	ImageView icon;
	TextView text;

	ActionViewHolder(ActionListAdapter adapter) {
	}

	ActionViewHolder(ViewerMenuAdapter adapter) {
	}
}
