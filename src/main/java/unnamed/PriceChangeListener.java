/*
 * Listener that recomputes the total price label whenever the quantity range changes.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class PriceChangeListener implements RangeChangeListener
{
    public PriceChangeListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onRangeChanged(int value)
    {
        // The value argument is not used. The total is the picker's selected value times the unit
        // price, shown after the currency with two decimals: 3 times 12.5 gives the currency
        // followed by 37.50.
        WeShopDetailPageView.getTotalPriceView(this.view).setText(WeShopDetailPageView
                .getPageInfo(this.view).spec.priceInfo.currency + String
                .format("%.2f", WeShopDetailPageView.getQuantityPicker(this.view).getSelectedValue() *
                        WeShopDetailPageView.getUnitPrice(this.view)));
    }

    private WeShopDetailPageView view;
}
