/*
 * Loads the address data on a background thread, then starts BaseActivity with it under action
 * type 210 and request code 60234 for a result.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

final class ReceiverInfoLoadRunnable implements Runnable {
    private ReceiverAddressClickListener owner;

    ReceiverInfoLoadRunnable(ReceiverAddressClickListener parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        try {
            AddressInfo addressInfo = ApiClient.fetchAddressInfo(WeShopOrderSubmitView.getActivity(owner.submitView));
            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.submitView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;
            intent.putExtra("ReceiverInfo", addressInfo);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getActivity(owner.submitView).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getProgressDialog(owner.submitView).dismiss();
        } catch (Exception e) {
            // A failed load opens no screen, and the progress dialog is still dismissed.
            e.printStackTrace();
            WeShopOrderSubmitView.getProgressDialog(owner.submitView).dismiss();
        }
    }
}
