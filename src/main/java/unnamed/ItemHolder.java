/*
 * Plain holder of a tab row's title and icon views; the constructor ignores the adapter it is
 * given.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab row (layout listitem_category_tabs), kept in its tag. */
final class ItemHolder {
	TextView title;
	ImageView icon;

	ItemHolder(BaseAdapter adapter) {
	}
}
