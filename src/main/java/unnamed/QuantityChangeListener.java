/*
 * Receives each count change from the quantity picker and records it as the selected count, not
 * yet committed to the item.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class QuantityChangeListener implements RangeChangeListener {
    private QuantityDialogClickListener owner;

    QuantityChangeListener(QuantityDialogClickListener parent) {
        owner = parent;
    }

    @Override
    public final void onRangeChanged(int count) {
        // The changed flag is only set here; for example, going from 2 to 3 sets it, and going
        // back to 2 leaves it set.
        if (count != WeShopOrderSubmitView.getSelectedCount(owner.submitView)) {
            WeShopOrderSubmitView.setQuantityChanged(owner.submitView, true);
        }
        WeShopOrderSubmitView.setSelectedCount(owner.submitView, count);
        // A count above the maximum is still stored; only a toast warns.
        if (count > WeShopOrderSubmitView.getItemInfo(owner.submitView).maxCount) {
            Toast.makeText(WeShopOrderSubmitView.getActivity(owner.submitView), WeShopOrderSubmitView.getActivity(owner.submitView).getString(R.string.max_purchase_exceeded), Toast.LENGTH_SHORT).show();
        }
    }
}
