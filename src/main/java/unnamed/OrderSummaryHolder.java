/*
 * Plain holder for the summary row's text views. The constructor ignores its adapter, and every
 * field stays null until the adapter assigns it.
 */
package unnamed;

import android.widget.TextView;

/** The views of the order detail's summary row. */
final class OrderSummaryHolder {
	TextView summaryTitleText;
	TextView summaryContentText;
	TextView summaryNoteText;
	TextView footerLabelText;
	TextView footerValueText;

	OrderSummaryHolder(OrderDetailAdapter adapter) {
	}
}
