/*
 * Posted to the add view's handler when creating a new address returns an unsuccessful status, and
 * shows that AddressSaveResponse status message on the view.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveErrorRunnable implements Runnable {
   private ReceiverAddressSaveRunnable runnable;
   private AddressSaveResponse response;

   ReceiverAddressSaveErrorRunnable(ReceiverAddressSaveRunnable runnable, AddressSaveResponse response) {
      this.runnable = runnable;
      this.response = response;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showMessage(
         this.runnable.clickListener.addView,
         WeShopReceiverAddressAddView.getActivity(this.runnable.clickListener.addView),
         this.response.status.message
      );
   }
}
