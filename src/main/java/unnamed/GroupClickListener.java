/*
 * Flips a shop header row's selection and gives the new state to the rows after it, then has the
 * cart view recompute its total.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCartView;

/** The check of a shop header: picks or drops all of the shop's lines (the rows up to the next header). */
final class GroupClickListener implements View.OnClickListener {
	private CartItemAdapter adapter;
	private int position;

	GroupClickListener(CartItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		CartItem header = (CartItem) adapter.items.get(position);
		header.selected = !header.selected;
		// The run ends at the first row whose price is null or at the list's end. Example: header
		// at 2, rows 3 and 4 priced, row 5 with null price: only rows 3 and 4 follow.
		for (int i = position + 1; i < adapter.items.size() && ((CartItem) adapter.items.get(i)).price != null; i++) {
			((CartItem) adapter.items.get(i)).selected = header.selected;
			// checkedMap is keyed by list position and is updated only for the following rows.
			adapter.cartView.checkedMap.put(i, header.selected);
		}
		WeShopCartView.updateTotal(adapter.cartView);
	}
}
