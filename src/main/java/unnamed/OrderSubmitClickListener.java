/*
 * Submit button of the order form: with a receiver id above zero it shows the progress dialog and
 * submits on a background thread through OrderSubmitRunnable; otherwise an error dialog asks the
 * user to fill in the receiver address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView submitView;

    public OrderSubmitClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopOrderSubmitView.getReceiverId(submitView) > 0) {
            WeShopOrderSubmitView.getProgressDialog(submitView).show();
            new Thread(new OrderSubmitRunnable(this)).start();
            return;
        }
        WeShopOrderSubmitView.showErrorDialog(submitView, WeShopOrderSubmitView.getActivity(submitView), "请填写收货地址！");
    }
}
