/*
 * Holds a banner row's four views, so a reused row need not look them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a gallery banner row, kept in its tag. */
final class BannerHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView oldPrice;
}
