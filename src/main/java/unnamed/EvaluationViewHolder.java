/*
 * Holds the views of one photo cell so they are looked up only once; the constructor ignores its
 * adapter and leaves every field null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a photo cell of the evaluation's grid. */
final class EvaluationViewHolder {
	ImageView photoView;
	TextView percentText;
	/** covers the part of the photo not yet uploaded */
	View progressMask;
	ImageView deleteButton;

	EvaluationViewHolder(WeShopEvaluationAdapter adapter) {
	}
}
