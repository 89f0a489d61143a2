/*
 * On every touch of the remark field, stores that row's position in the adapter.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Records the touched remark field's row, so that redrawing the list keeps it focused. */
final class OrderCartTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	OrderCartTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		adapter.focusedPosition = position;
		// Returning false leaves the event to the field itself, so the field still handles it and
		// takes focus.
		return false;
	}
}
