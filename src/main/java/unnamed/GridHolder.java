/*
 * Plain holder of a gallery cell's image and two text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a gallery cell, kept in its tag. */
final class GridHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
}
