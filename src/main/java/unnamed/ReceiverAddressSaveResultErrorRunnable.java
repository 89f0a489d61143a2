/*
 * Posted to the add view's handler when updating an existing address fails, and shows the message
 * carried by the returned ActionData on the view.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveResultErrorRunnable implements Runnable {
   private ReceiverAddressSaveRunnable runnable;
   private ActionData actionData;

   ReceiverAddressSaveResultErrorRunnable(ReceiverAddressSaveRunnable runnable, ActionData actionData) {
      this.runnable = runnable;
      this.actionData = actionData;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showMessage(
         this.runnable.clickListener.addView,
         WeShopReceiverAddressAddView.getActivity(this.runnable.clickListener.addView),
         this.actionData.message
      );
   }
}
