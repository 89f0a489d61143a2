/*
 * Plain holder of a grid cell's image, title and summary views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a plain grid cell (MyGridImageTextItem), kept in its tag. */
final class GridTextViewHolder {
	ImageView image;
	TextView title;
	TextView summary;
}
