/*
 * Handles a tap on one of the detail view's row (sku) choices and mirrors SpecChoiceClickListener
 * for rows. It recomputes the stock hint, the quantity cap, the unit and total price, and the
 * selected SKU id. When spec.hasSpec is false, the item has no columns and a row indexes skus
 * directly. With no row selected, it falls back to the base price, a 99999 cap and SKU id -1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.component.MyBorderTextView;
import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class SpecSelectClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;

	public SpecSelectClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View view) {
		MyBorderTextView choiceView = (MyBorderTextView) view;
		// Tapping the checked row clears the row and the SKU id and empties the hint. Column views
		// are re-enabled only when the item has columns.
		if (choiceView.isChecked()) {
			choiceView.setChecked(false);
			WeShopDetailPageView.setSelectedRow(detailView,-1);
			WeShopDetailPageView.setSelectedSkuId(detailView,-1L);
			WeShopDetailPageView.getSpecHintView(detailView).setText("");
			choiceView.invalidate();
			if (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec) {
				for (MyBorderTextView textView : WeShopDetailPageView.getSpecViews(detailView)) {
					textView.setEnabled(true);
				}
			}
		} else {
			// Otherwise the tapped view is checked, all other row views are unchecked, and its
			// index becomes the selected row.
			for (int i = 0; i < WeShopDetailPageView.getSkuViews(detailView).length; i++) {
				if (view != WeShopDetailPageView.getSkuViews(detailView)[i]) {
					WeShopDetailPageView.getSkuViews(detailView)[i].setChecked(false);
					WeShopDetailPageView.getSkuViews(detailView)[i].invalidate();
				} else {
					WeShopDetailPageView.getSkuViews(detailView)[i].setChecked(true);
					WeShopDetailPageView.setSelectedRow(detailView,i);
					WeShopDetailPageView.getSkuViews(detailView)[i].invalidate();
				}
			}
		}

		if (WeShopDetailPageView.getSelectedRow(detailView) != -1) {
			if (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec) {
				// enableColumnsOfRow is called only for items that have columns.
				WeShopDetailPageView.enableColumnsOfRow(detailView);
			}
			// A single SKU is known once a column is also chosen, or at once when the item has no
			// columns.
			if (WeShopDetailPageView.getSelectedColumn(detailView) != -1 || !WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec) {
				// skus are stored row by row, one entry per column
				SkuInfo[] skus = WeShopDetailPageView.getPageInfo(detailView).spec.skus;
				// The index uses a width of 1 and column 0 when hasSpec is false, so row 2 gives
				// index 2. With 4 columns, row 1 and column 3 give 1 × 4 + 3 = 7.
				int stock = skus[WeShopDetailPageView.getSelectedRow(detailView)
						* (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec ? WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() : 1)
						+ (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec ? WeShopDetailPageView.getSelectedColumn(detailView) : 0)].stock;
				WeShopDetailPageView.getSpecHintView(detailView).setText(WeShopDetailPageView.getActivity(detailView).getString(R.string.sku_stock_hint)
						.replace("#", String.valueOf(stock)));
				// The quantity picker is capped at this SKU's stock, and the hint's "#" shows the
				// same number.
				WeShopDetailPageView.getQuantityPicker(detailView).setMax(stock);
				
				// The price text is parsed here; a non-numeric value throws NumberFormatException.
				WeShopDetailPageView.setUnitPrice(detailView,Double.parseDouble(WeShopDetailPageView.getPageInfo(detailView).spec.skus[WeShopDetailPageView.getSelectedRow(detailView)
						* (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec ? WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() : 1)
						+ (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec ? WeShopDetailPageView.getSelectedColumn(detailView) : 0)].price));
				// The total is unit price × picked quantity to two decimals, prefixed by the
				// currency.
				WeShopDetailPageView.getTotalPriceView(detailView).setText(
						WeShopDetailPageView.getPageInfo(detailView).spec.priceInfo.currency + String.format("%.2f", (WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getSelectedValue())));
				WeShopDetailPageView.setSelectedSkuId(detailView,WeShopDetailPageView.getPageInfo(detailView).spec.skus[WeShopDetailPageView.getSelectedRow(detailView)
						* (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec ? WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() : 1)
						+ (WeShopDetailPageView.getPageInfo(detailView).spec.hasSpec ? WeShopDetailPageView.getSelectedColumn(detailView) : 0)].skuId);
			}
		}
		else {
			// With no row selected, the 99999 cap, the base price and SKU id -1 are restored, even
			// if a column is still checked.
			WeShopDetailPageView.getQuantityPicker(detailView).setMax(99999);
			WeShopDetailPageView.setUnitPrice(detailView,Double.parseDouble(WeShopDetailPageView.getPageInfo(detailView).spec.priceInfo.basePrice));
			WeShopDetailPageView.getTotalPriceView(detailView).setText(
					WeShopDetailPageView.getPageInfo(detailView).spec.priceInfo.currency + String.format("%.2f", (WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getSelectedValue())));
			WeShopDetailPageView.setSelectedSkuId(detailView,-1L);
		}
	}
}
