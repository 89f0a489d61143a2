package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a cell of ImageGridAdapter. */
final class ImageGridHolder {
	ImageView image;
	TextView title;
}
