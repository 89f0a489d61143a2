/*
 * Plain holder for the image and check-mark views of one album grid cell.
 */
package unnamed;

import android.widget.ImageView;

/** The views of one cell of the album grid. */
final class ThumbHolder {
	ImageView image;
	ImageView checkIcon;

	ThumbHolder(PhotoGridAdapter adapter) {
	}
}
