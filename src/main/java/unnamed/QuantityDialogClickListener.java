/*
 * Opens the quantity picker for the order form. The first click builds the dialog and caches it in
 * the submit view, and later clicks reuse it. Each open first seeds the selected count with the
 * item's committed count. The confirm, cancel and range listeners built here reach the submit view
 * through this listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.MyRange;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class QuantityDialogClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView submitView;

    public QuantityDialogClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderSubmitView.setSelectedCount(submitView, WeShopOrderSubmitView.getItemInfo(submitView).count);
        if (WeShopOrderSubmitView.getQuantityDialog(submitView) == null) {
            WeShopOrderSubmitView.setQuantityDialog(submitView, new Dialog(WeShopOrderSubmitView.getActivity(submitView)));
            // Feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView or
            // Android throws.
            WeShopOrderSubmitView.getQuantityDialog(submitView).requestWindowFeature(1);
            WeShopOrderSubmitView.getQuantityDialog(submitView).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getQuantityDialog(submitView).setContentView(R.layout.goods_amount);
            WeShopOrderSubmitView.getQuantityDialog(submitView).show();
            ((TextView) WeShopOrderSubmitView.getQuantityDialog(submitView).findViewById(R.id.tote_take_out_price)).setText(new StringBuilder().append(WeShopOrderSubmitView.getItemInfo(submitView).maxCount).toString());
            new MyRange(WeShopOrderSubmitView.getActivity(submitView));
            MyRange range = (MyRange) WeShopOrderSubmitView.getQuantityDialog(submitView).findViewById(R.id.goods_myrange);
            // The range starts at the committed count and is capped at the item's maximum.
            range.setCount(WeShopOrderSubmitView.getItemInfo(submitView).count);
            range.setMax(WeShopOrderSubmitView.getItemInfo(submitView).maxCount);
            range.setOnChange(new QuantityChangeListener(this));
            WeShopOrderSubmitView.getQuantityDialog(submitView).findViewById(R.id.wallet_log_ok).setOnClickListener(new QuantityConfirmClickListener(this));
            WeShopOrderSubmitView.getQuantityDialog(submitView).findViewById(R.id.wallet_log_cancel).setOnClickListener(new QuantityCancelClickListener(this));
            // Returning here keeps the first open from also running the reuse path, which would
            // reset the range and show the dialog a second time.
            return;
        }
        // A reopened picker starts from the committed count too, not from a choice cancelled before.
        ((MyRange) WeShopOrderSubmitView.getQuantityDialog(submitView).findViewById(R.id.goods_myrange)).setCount(WeShopOrderSubmitView.getItemInfo(submitView).count);
        WeShopOrderSubmitView.getQuantityDialog(submitView).show();
    }
}
