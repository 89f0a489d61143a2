package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one slide-menu row. */
final class ActionViewHolder {
	ImageView icon;
	TextView text;

	ActionViewHolder(ActionListAdapter adapter) {
	}
}
