/*
 * Posted by CityListLoadRunnable with the parsed result. run reaches the address-add view through
 * the load runnable's click listener and passes the view, its activity and the status message to
 * showMessage.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

/**
 * Runs on the UI handler and shows the status message of a failed city list response.
 */
final class CityListFailedRunnable implements Runnable {
   private CityListLoadRunnable loadRunnable;
   private CityListResult result;

   CityListFailedRunnable(CityListLoadRunnable loadRunnable, CityListResult result) {
      this.loadRunnable = loadRunnable;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showMessage(
         this.loadRunnable.clickListener.addView,
         WeShopReceiverAddressAddView.getActivity(this.loadRunnable.clickListener.addView),
         this.result.status.message
      );
   }
}
