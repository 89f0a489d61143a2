/*
 * Address row click on the order form. With a saved address, it loads the address data in the
 * background and lets ReceiverInfoLoadRunnable open the address screen; without one, it opens the
 * entry screen directly. Both screens answer under request code 60234, which
 * ReceiverInfoResultListener handles.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class ReceiverAddressClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView submitView;

    public ReceiverAddressClickListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderSubmitView.getProgressDialog(submitView).show();
        if (WeShopOrderSubmitView.getSubmitInfo(submitView).hasAddress) {
            new Thread(new ReceiverInfoLoadRunnable(this)).start();
            return;
        }
        // No saved address yet: open the address editor for a first entry
        Intent intent = new Intent(WeShopOrderSubmitView.getActivity(submitView), BaseActivity.class);
        intent.putExtra("IsModify", false);
        intent.putExtra("IsFirst", true);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 211;
        intent.putExtra("ActionItem", actionItem);
        WeShopOrderSubmitView.getActivity(submitView).startActivityForResult(intent, 60234);
        // Dismissed after the start call on this path; the background path dismisses the dialog
        // itself.
        WeShopOrderSubmitView.getProgressDialog(submitView).dismiss();
    }
}
