/*
 * Launches the second of the tapped goods' own actions in the detail adapter's activity.
 */
package unnamed;

import android.view.View;

/** Runs action 1 of goods of the order detail. */
final class OrderItemSecondButtonClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemSecondButtonClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// The list must hold at least two actions, or get(1) throws IndexOutOfBoundsException.
		ActionLauncher.launch(adapter.activity, (ActionItem) item.actions.get(1), null);
	}
}
