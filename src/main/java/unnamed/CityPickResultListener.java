/*
 * Handles the city picker's result for the receiver-address add view. It stores the picked list on
 * the view, then copies up to three entries into the view's province, city and district labels and
 * into the matching ids of its address. Results with any other request or result code are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

public final class CityPickResultListener implements ActivityResultListener {
   private WeShopReceiverAddressAddView view;

   public CityPickResultListener(WeShopReceiverAddressAddView view) {
      this.view = view;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request code 60234 with result code 10000 is handled, and data is read only then, so
      // a null data intent on other results is never touched.
      if (requestCode == 60234 && resultCode == 10000) {
         WeShopReceiverAddressAddView.setSelectedCities(this.view, data.getParcelableArrayListExtra("preCity"));
         // the picked list holds province, city and district in that order
         if (WeShopReceiverAddressAddView.getSelectedCities(this.view) != null && WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0) {
            WeShopReceiverAddressAddView.getProvinceText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0).name);
            WeShopReceiverAddressAddView.getReceiverAddress(this.view).provinceId = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0).id;
            if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1) {
               WeShopReceiverAddressAddView.getCityText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1).name);
               WeShopReceiverAddressAddView.getReceiverAddress(this.view).cityId = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1).id;
               if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2) {
                  WeShopReceiverAddressAddView.getDistrictText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2).name);
                  WeShopReceiverAddressAddView.getReceiverAddress(this.view).districtId = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2).id;
               }
            }
         }
      }
   }
}
