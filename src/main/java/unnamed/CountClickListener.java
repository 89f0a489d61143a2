/*
 * Click handler of a cart line's delete control: it passes count 0 for its item to
 * WeShopCartView.changeCount. The position argument is not stored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCartView;

/** "删除" of a cart line: sets its count to 0, which takes it out of the cart. */
final class CountClickListener implements View.OnClickListener {
	private CartItemAdapter adapter;
	private CartItem item;

	CountClickListener(CartItemAdapter adapter, CartItem item, int position) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		WeShopCartView.changeCount(adapter.cartView, item, 0);
	}
}
