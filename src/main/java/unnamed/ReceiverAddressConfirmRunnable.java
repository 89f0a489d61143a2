/*
 * Sends the detail view's address to the server through ApiClient.updateReceiverAddress, running
 * on a worker thread started by ReceiverAddressConfirmClickListener. On success the activity
 * finishes with result code 10003 and an empty intent. On failure, an error runnable carrying the
 * returned ActionData is posted to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopReceiverAddressDetailView;

final class ReceiverAddressConfirmRunnable implements Runnable {
   final ReceiverAddressConfirmClickListener clickListener;

   ReceiverAddressConfirmRunnable(ReceiverAddressConfirmClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      // marks the shown address as the default one and saves it
      WeShopReceiverAddressDetailView.getReceiverAddress(this.clickListener.detailView).isDefault = true;

      try {
         ActionData actionData = ApiClient.updateReceiverAddress(
            WeShopReceiverAddressDetailView.getActivity(this.clickListener.detailView),
            WeShopReceiverAddressDetailView.getReceiverAddress(this.clickListener.detailView)
         );
         if (!actionData.success) {
            WeShopReceiverAddressDetailView.getUiHandler(this.clickListener.detailView).post(new ReceiverAddressConfirmErrorRunnable(this, actionData));
         } else {
            Intent intent = new Intent();
            WeShopReceiverAddressDetailView.getActivity(this.clickListener.detailView).setResult(10003, intent);
            WeShopReceiverAddressDetailView.getActivity(this.clickListener.detailView).finish();
         }

         // The dialog is dismissed after either branch and again in the catch block, so an
         // exception from the request also clears it.
         WeShopReceiverAddressDetailView.getLoadingDialog(this.clickListener.detailView).dismiss();
      } catch (Exception e) {
         WeShopReceiverAddressDetailView.getLoadingDialog(this.clickListener.detailView).dismiss();
         e.printStackTrace();
      }
   }
}
