/*
 * Launches the order's first action on the adapter's activity. The order must have at least one
 * action, since get(0) on an empty list throws.
 */
package unnamed;

import android.view.View;

/** Runs an order row's first action. */
final class OrderFirstActionListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderInfo order;

	OrderFirstActionListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	public void onClick(View v) {
		ActionLauncher.launch(adapter.activity, (ActionItem) order.actions.get(0), null);
	}
}
