/*
 * Handles a tap on one of the detail view's column (spec) choices and recomputes everything that
 * depends on it. That covers which row (sku) views are enabled, the stock hint, the quantity cap,
 * the unit and total price, and the selected SKU id. SKUs sit in one flat array laid out row by
 * row, so row r and column c map to index r × columns + c. When no column ends up selected, the
 * base price, a 99999 cap and SKU id -1 apply.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.component.MyBorderTextView;
import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class SpecChoiceClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;

	public SpecChoiceClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View view) {
		MyBorderTextView choiceView = (MyBorderTextView) view;
		// Tapping the checked column clears the selection: column becomes -1, the hint is emptied
		// and every row view is enabled again.
		if (choiceView.isChecked()) {
			choiceView.setChecked(false);
			WeShopDetailPageView.setSelectedColumn(detailView,-1);
			WeShopDetailPageView.getSpecHintView(detailView).setText("");
			choiceView.invalidate();
			for (MyBorderTextView textView : WeShopDetailPageView.getSkuViews(detailView)) {
				textView.setEnabled(true);
			}
		} else {
			// Otherwise the tapped view is checked, all others are unchecked, and its index
			// becomes the selected column.
			for (int i = 0; i < WeShopDetailPageView.getSpecViews(detailView).length; i++) {
				if (view != WeShopDetailPageView.getSpecViews(detailView)[i]) {
					WeShopDetailPageView.getSpecViews(detailView)[i].setChecked(false);
					WeShopDetailPageView.getSpecViews(detailView)[i].invalidate();
				} else {
					WeShopDetailPageView.getSpecViews(detailView)[i].setChecked(true);
					WeShopDetailPageView.setSelectedColumn(detailView,i);
					WeShopDetailPageView.getSpecViews(detailView)[i].invalidate();
				}
			}
		}

		if (WeShopDetailPageView.getSelectedColumn(detailView) != -1) {
			// disable rows that have no sku for the selected column
			for (int i = 0; i < WeShopDetailPageView.getPageInfo(detailView).spec.rows.size(); i++) {
				// For example, with 3 columns and column 1 selected, row 2 maps to index 2 × 3 + 1
				// = 7.
				int position = i * WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() + WeShopDetailPageView.getSelectedColumn(detailView);
				// A null entry means that row has no SKU in the chosen column, so its row view is
				// disabled.
				if (WeShopDetailPageView.getPageInfo(detailView).spec.skus[position] == null) {
					WeShopDetailPageView.getSkuViews(detailView)[i].setEnabled(false);
				} else {
					WeShopDetailPageView.getSkuViews(detailView)[i].setEnabled(true);
				}
			}

			// Only with a row also selected is a single SKU known. If no row is selected, the
			// hint, price and SKU id keep their current values.
			if (WeShopDetailPageView.getSelectedRow(detailView) != -1) {
				SkuInfo[] skus = WeShopDetailPageView.getPageInfo(detailView).spec.skus;
				int stock = skus[WeShopDetailPageView.getSelectedRow(detailView)
						* WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() + WeShopDetailPageView.getSelectedColumn(detailView)].stock;
				// The "#" in the hint string is replaced by the stock; for example, stock 5 puts
				// "5" in its place.
				WeShopDetailPageView.getSpecHintView(detailView).setText(WeShopDetailPageView.getActivity(detailView).getString(R.string.sku_stock_hint).replace("#", String.valueOf(stock)));
				// The quantity picker is capped at this SKU's stock.
				WeShopDetailPageView.getQuantityPicker(detailView).setMax(stock);
				
				
				// The price is stored as text and parsed here; a non-numeric value throws
				// NumberFormatException.
				WeShopDetailPageView.setUnitPrice(detailView,Double.parseDouble(WeShopDetailPageView.getPageInfo(detailView).spec.skus[WeShopDetailPageView.getSelectedRow(detailView)
						* WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() + WeShopDetailPageView.getSelectedColumn(detailView)].price));
				// The total is unit price × picked quantity to two decimals; for example, 12.5 × 3
				// with currency "¥" shows "¥37.50".
				WeShopDetailPageView.getTotalPriceView(detailView).setText(
						WeShopDetailPageView.getPageInfo(detailView).spec.priceInfo.currency + String.format("%.2f", (WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getSelectedValue())));
				WeShopDetailPageView.setSelectedSkuId(detailView,WeShopDetailPageView.getPageInfo(detailView).spec.skus[WeShopDetailPageView.getSelectedRow(detailView)
						* WeShopDetailPageView.getPageInfo(detailView).spec.columns.size() + WeShopDetailPageView.getSelectedColumn(detailView)].skuId);
			}
		}
		else {
			// With no column selected, no SKU is fixed, so the cap goes to 99999, the price falls
			// back to the base price and the SKU id to -1.
			WeShopDetailPageView.getQuantityPicker(detailView).setMax(99999);
			WeShopDetailPageView.setUnitPrice(detailView,Double.parseDouble(WeShopDetailPageView.getPageInfo(detailView).spec.priceInfo.basePrice));
			WeShopDetailPageView.getTotalPriceView(detailView).setText(
					WeShopDetailPageView.getPageInfo(detailView).spec.priceInfo.currency + String.format("%.2f", (WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getSelectedValue())));
			WeShopDetailPageView.setSelectedSkuId(detailView,-1L);
		}
	}
}
