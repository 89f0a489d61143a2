/*
 * Validates the add-address form and, when every check passes, copies the form into the view's
 * address and saves it on a worker thread. The checks run in a fixed order: region, street,
 * receiver name, mobile, then post code. The first failure stops everything with a short toast.
 * Each text field is copied into the address as soon as its own check passes, so a later failure
 * leaves the earlier fields already updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener implements View.OnClickListener {
   final WeShopReceiverAddressAddView addView;

   public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView addView) {
      this.addView = addView;
   }

   @Override
   public final void onClick(View view) {
      // Any of the three ids still at 0 counts as no region chosen. CityPickResultListener is what
      // sets these ids from the picker result.
      if (WeShopReceiverAddressAddView.getReceiverAddress(this.addView).provinceId == 0
         || WeShopReceiverAddressAddView.getReceiverAddress(this.addView).cityId == 0
         || WeShopReceiverAddressAddView.getReceiverAddress(this.addView).districtId == 0) {
         // The 0 passed to makeText is Toast.LENGTH_SHORT.
         Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.addr_choose_region, 0).show();
      } else if (WeShopReceiverAddressAddView.getAddressEdit(this.addView).getText().length() == 0) {
         Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.addr_enter_street, 0).show();
      } else {
         WeShopReceiverAddressAddView.getReceiverAddress(this.addView).address = WeShopReceiverAddressAddView.getAddressEdit(this.addView).getText().toString();
         if (WeShopReceiverAddressAddView.getReceiverNameEdit(this.addView).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.addr_enter_name, 0).show();
         } else {
            WeShopReceiverAddressAddView.getReceiverAddress(this.addView).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(this.addView).getText().toString();
            if (WeShopReceiverAddressAddView.getMobileEdit(this.addView).getText().length() == 0) {
               Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.addr_enter_mobile, 0).show();
            } else {
               WeShopReceiverAddressAddView.getReceiverAddress(this.addView).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.addView).getText().toString();
               if (WeShopReceiverAddressAddView.getPostCodeEdit(this.addView).getText().length() == 0) {
                  Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.addr_enter_post_code, 0).show();
               } else {
                  WeShopReceiverAddressAddView.getReceiverAddress(this.addView).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.addView).getText().toString();
                  // fullAddress joins the province, city and district label texts and the street
                  // with single spaces. For example, labels A, B and C with street 5 Main give A B
                  // C 5 Main.
                  WeShopReceiverAddressAddView.getReceiverAddress(this.addView)
                     .fullAddress = WeShopReceiverAddressAddView.getProvinceText(this.addView).getText()
                     + " "
                     + WeShopReceiverAddressAddView.getCityText(this.addView).getText()
                     + " "
                     + WeShopReceiverAddressAddView.getDistrictText(this.addView).getText()
                     + " "
                     + WeShopReceiverAddressAddView.getReceiverAddress(this.addView).address;
                  // isDefault takes the checkbox state at the moment of saving. The save runnable
                  // reads only the address object, not the form.
                  WeShopReceiverAddressAddView.getReceiverAddress(this.addView).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.addView);
                  // The dialog is shown before the thread starts, and ReceiverAddressSaveRunnable
                  // dismisses it on every outcome.
                  this.addView.loadingDialog.show();
                  new Thread(new ReceiverAddressSaveRunnable(this)).start();
               }
            }
         }
      }
   }
}
