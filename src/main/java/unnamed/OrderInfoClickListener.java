/*
 * Builds an ActionItem at tap time from the tapped order's id and title and hands it to
 * ActionLauncher with the list adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tap on an order row of the list opens that order's detail (type 233). */
final class OrderInfoClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderInfo order;

	OrderInfoClickListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	public void onClick(View v) {
		ActionItem detail = new ActionItem();
		detail.actionType = 233;
		// The parameter reads as OID= followed by the id, e.g. OID=42 for order 42.
		detail.actionParam = "OID=" + order.id;
		detail.title = order.title;
		// kept, so that the screens it opens can return their results to it
		detail.keepInHistory = true;
		ActionLauncher.launch(adapter.activity, detail, null);
	}
}
