/*
 * Launches the first of the tapped goods' own actions in the detail adapter's activity.
 */
package unnamed;

import android.view.View;

/** Runs action 0 of goods of the order detail. */
final class OrderItemFirstButtonClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemFirstButtonClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// The list must hold at least one action, or get(0) throws IndexOutOfBoundsException.
		ActionLauncher.launch(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
