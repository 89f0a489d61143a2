/*
 * Opens a confirm dialog on the list adapter's activity whose text names the order's second
 * action. OK goes to OrderItemConfirmListener, which is given this listener and through it the
 * order. Cancel goes to OrderDismissListener with the adapter's order view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3767042.R;

/** Asks before an order row's second action runs (OrderItemConfirmListener). */
final class OrderSecondActionListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderInfo order;

	OrderSecondActionListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	public void onClick(View v) {
		// The order must have at least two actions, or get(1) throws before the dialog appears.
		new AlertDialog.Builder(adapter.activity)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm, ((ActionItem) order.actions.get(1)).title))
				.setPositiveButton(R.string.ok, new OrderItemConfirmListener(this))
				.setNegativeButton(R.string.cancel, new OrderDismissListener(adapter.orderView)).show();
	}
}
