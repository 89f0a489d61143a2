/*
 * Each instance is bound to one group's dialog. A pick updates three pieces of cart-view state in
 * order: the group's selection entry, the items' checked flags and the running option total. It
 * then redraws the cart list, closes the dialog and rewrites the total price text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Handles a pick from one option group's list in the cart view. It keeps the selection, the
 * checked flags and the option total in step, then refreshes the shown total.
 */
public final class OrderCartCouponPickListener implements AdapterView.OnItemClickListener {

	private WeShopOrderCartView orderCartView;
	/**
	 * Index into both groupItems and selections, which must each hold an entry for it; they are
	 * read at pick time, not copied.
	 */
	private int groupPosition;
	/**
	 * The dialog listing this group's options; it is dismissed after every pick.
	 */
	private Dialog dialog;
	
	public OrderCartCouponPickListener(WeShopOrderCartView orderCartView, int groupPosition, Dialog dialog) {
		this.orderCartView = orderCartView;
		this.groupPosition = groupPosition;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// An option of type 0 clears the group's selection (value -1, not selected). Any other
		// type records its id as the selected value.
		if (((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(position)).type != 0) {
			// For example, picking an option of type 2 with couponId 88 sets selectedValue to 88
			// and selected to true.
			orderCartView.selections.get(groupPosition).selectedValue =
					((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(position)).couponId;
			orderCartView.selections.get(groupPosition).selected = true;
		} else {
			orderCartView.selections.get(groupPosition).selectedValue = -1;
			orderCartView.selections.get(groupPosition).selected = false;
		}
		// Every checked option in the group has its price taken off the option total before it is
		// unchecked, so only the picked option stays counted. Prices are decimal strings; a
		// non-numeric amount throws NumberFormatException.
		for (int i = 0; i < ((ArrayList) orderCartView.groupItems.get(groupPosition)).size(); i++) {
			// If option A at 5.00 was checked and B at 3.00 is picked, 5 is subtracted here and 3
			// added below, so the option total falls by 2. Picking the option already checked
			// subtracts and re-adds its own price, leaving the total unchanged.
			if (((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(i)).selected) {
				WeShopOrderCartView.subtractOptionPrice(orderCartView,
					Double.parseDouble(((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(i)).value.amount));
			}
			((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(i)).selected = false;
		}
		// The picked option's price is added even when its type is 0.
		WeShopOrderCartView.addOptionPrice(orderCartView,
				Double.parseDouble(((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(position)).value.amount));
		((CouponItem) ((ArrayList) orderCartView.groupItems.get(groupPosition)).get(position)).selected = true;
		// The adapter must be told of the changed checked flags, or the cart row keeps showing the
		// old choice.
		WeShopOrderCartView.getCartAdapter(orderCartView).notifyDataSetChanged();
		dialog.dismiss();
		// The total is goods minus discount plus options, shown as zero when not positive. E.g. 50
		// - 60 + 3 = -7 shows the symbol and "0.00".
		if (WeShopOrderCartView.getGoodsTotal(orderCartView) - 
				WeShopOrderCartView.getDiscountTotal(orderCartView) + 
				WeShopOrderCartView.getOptionTotal(orderCartView) > 0) {
			// The sum is computed again from the same getters. %.2f formats with the default
			// locale, so the decimal separator follows it.
			WeShopOrderCartView.getTotalPriceView(orderCartView).setText(WeShopOrderCartView.getCurrencySymbol(orderCartView) +
				String.format("%.2f", WeShopOrderCartView.getGoodsTotal(orderCartView) - 
					WeShopOrderCartView.getDiscountTotal(orderCartView) + 
					WeShopOrderCartView.getOptionTotal(orderCartView)));
		} else {
			WeShopOrderCartView.getTotalPriceView(orderCartView).setText(WeShopOrderCartView.getCurrencySymbol(orderCartView) +
				String.format("%.2f", 0.0));
		}
	}
	
}
