/*
 * Toggles a cart line's selected flag on each tap, records the new flag in the cart view's
 * checkedMap under the row position, then asks the cart view to recompute its total.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCartView;

/** The check of a cart line: picks or drops the line, and the total of the picked lines follows. */
final class PriceClickListener implements View.OnClickListener {
	private CartItemAdapter adapter;
	private CartItem item;
	private int position;

	PriceClickListener(CartItemAdapter adapter, CartItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View view) {
		item.selected = !item.selected;
		adapter.cartView.checkedMap.put(position, item.selected);
		// This runs last, after both the item flag and the map hold the new value.
		WeShopCartView.updateTotal(adapter.cartView);
	}
}
