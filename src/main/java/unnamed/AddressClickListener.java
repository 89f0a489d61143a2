/*
 * The line is found by the cart view's selected position, not by the clicked view. Its flag is
 * flipped and copied into checkedMap under the same position, and then the total is recomputed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCartView;

/** The goods number of a cart line: picks or drops the line that was touched, as its check does. */
final class AddressClickListener implements View.OnClickListener {
	private CartItemAdapter adapter;

	AddressClickListener(CartItemAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		int position = WeShopCartView.getSelectedPosition(adapter.cartView);
		CartItem item = (CartItem) adapter.items.get(position);
		item.selected = !item.selected;
		adapter.cartView.checkedMap.put(position, item.selected);
		WeShopCartView.updateTotal(adapter.cartView);
	}
}
