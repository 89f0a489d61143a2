/*
 * Shows the add view's loading dialog, then starts a new thread running CityListLoadRunnable,
 * which dismisses that dialog when the city list fetch ends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressAddClickListener implements View.OnClickListener {
   final WeShopReceiverAddressAddView addView;

   public ReceiverAddressAddClickListener(WeShopReceiverAddressAddView addView) {
      this.addView = addView;
   }

   @Override
   public final void onClick(View view) {
      this.addView.loadingDialog.show();
      new Thread(new CityListLoadRunnable(this)).start();
   }
}
