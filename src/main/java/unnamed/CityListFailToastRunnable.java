/*
 * Shows the city_list_empty text on the receiver-address add view. It reaches the view by going
 * from errorRunnable to loadRunnable to clickListener to addView, and it is queued by
 * CityListErrorRunnable.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

final class CityListFailToastRunnable implements Runnable {
   private CityListErrorRunnable errorRunnable;

   CityListFailToastRunnable(CityListErrorRunnable errorRunnable) {
      this.errorRunnable = errorRunnable;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.showMessage(
         this.errorRunnable.loadRunnable.clickListener.addView,
         WeShopReceiverAddressAddView.getActivity(this.errorRunnable.loadRunnable.clickListener.addView),
         this.errorRunnable.loadRunnable.clickListener.addView.getResources().getString(R.string.city_list_empty)
      );
   }
}
