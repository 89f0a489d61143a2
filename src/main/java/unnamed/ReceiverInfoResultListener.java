/*
 * Handles the address screens' result under request code 60234. For result codes 10002 or 10003 it
 * shows the returned address on the order form and stores its id as the receiver. It refreshes the
 * price only when the address differs from the saved one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class ReceiverInfoResultListener implements ActivityResultListener {
    final WeShopOrderSubmitView submitView;

    public ReceiverInfoResultListener(WeShopOrderSubmitView parent) {
        submitView = parent;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 60234) {
            return;
        }
        if (resultCode == 10002 || resultCode == 10003) {
            ReceiverAddress address = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
            // Without the "ReceiverInfo" extra nothing changes, and the form keeps its previous
            // address.
            if (address != null) {
                WeShopOrderSubmitView.getReceiverLayout(submitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverNameView(submitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverPhoneView(submitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverAddressView(submitView).setVisibility(View.VISIBLE);
                WeShopOrderSubmitView.getReceiverEmptyView(submitView).setVisibility(View.GONE);
                WeShopOrderSubmitView.getReceiverNameView(submitView).setText(address.receiverName);
                WeShopOrderSubmitView.getReceiverPhoneView(submitView).setText(address.phone);
                WeShopOrderSubmitView.getReceiverAddressView(submitView).setText(address.address);
                // Setting the receiver id lets submit and quantity confirm proceed, since both
                // need an id above zero.
                WeShopOrderSubmitView.setReceiverId(submitView, (long) address.id);
                // Re-fetch the price when the selected address changed
                if (WeShopOrderSubmitView.getSavedAddressId(submitView) != address.id) {
                    WeShopOrderSubmitView.setSavedAddressId(submitView, address.id);
                    new Thread(new ReceiverPriceRefreshRunnable(this)).start();
                }
            }
        }
    }
}
