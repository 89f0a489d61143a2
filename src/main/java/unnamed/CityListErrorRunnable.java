/*
 * Posted to the add view's handler by CityListLoadRunnable when the city list loads but has no
 * children, and in turn posts CityListFailToastRunnable through the same handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable implements Runnable {
   final CityListLoadRunnable loadRunnable;

   CityListErrorRunnable(CityListLoadRunnable loadRunnable) {
      this.loadRunnable = loadRunnable;
   }

   @Override
   public final void run() {
      WeShopReceiverAddressAddView.getUiHandler(this.loadRunnable.clickListener.addView).post(new CityListFailToastRunnable(this));
   }
}
