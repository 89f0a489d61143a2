/*
 * Shows the detail view's loading dialog, then starts ReceiverAddressConfirmRunnable on a new
 * thread. That runnable saves the address as default and dismisses the dialog on every outcome.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressConfirmClickListener implements View.OnClickListener {
   final WeShopReceiverAddressDetailView detailView;

   public ReceiverAddressConfirmClickListener(WeShopReceiverAddressDetailView detailView) {
      this.detailView = detailView;
   }

   @Override
   public final void onClick(View view) {
      WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).show();
      new Thread(new ReceiverAddressConfirmRunnable(this)).start();
   }
}
