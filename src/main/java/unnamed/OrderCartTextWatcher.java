/*
 * Copies the remark field's full text into its shop group's seller comment after every edit. The
 * other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the remark typed in a shop's row as that shop's seller comment. */
final class OrderCartTextWatcher implements TextWatcher {
	private OrderCartAdapter adapter;
	private CartGroup group;

	OrderCartTextWatcher(OrderCartAdapter adapter, CartGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public final void afterTextChanged(Editable s) {
		// The group's index must be valid in sellerComments. The whole text replaces the previous
		// remark each time.
		adapter.cartView.sellerComments.get(group.groupIndex).remark = s.toString();
	}
}
