/*
 * Field bag with no behaviour: the views of one detailed grid cell, with an int tagColor stored
 * alongside them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a detailed grid cell (layout listitem_uiw), kept in its tag. */
final class ItemViewHolder {
	ImageView image;
	TextView title;
	RelativeLayout topContainer;
	TextView tagLabel;
	TextView price;
	TextView originalPrice;
	int tagColor;
}
