/*
 * Plain holder for one row's name TextView; the constructor stores nothing.
 */
package unnamed;

import android.widget.TextView;

/** The views of one city picker row. */
final class CityViewHolder {
	TextView nameView;

	CityViewHolder(CityListAdapter adapter, byte unused) {
	}
}
