/*
 * Builds a goods ActionItem from the tapped row's item id and name and launches it in the detail
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tap on goods of the order detail opens the goods' page (type 220). */
final class OrderItemClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		ActionItem goods = new ActionItem();
		goods.actionType = 220;
		// For item 7 the parameter is ItemID=7.
		goods.actionParam = "ItemID=" + item.itemId;
		goods.title = item.name;
		ActionLauncher.launch(adapter.activity, goods, null);
	}
}
