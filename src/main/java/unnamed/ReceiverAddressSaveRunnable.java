/*
 * Saves the add view's address on the worker thread started by ReceiverAddressSaveClickListener,
 * after that listener has copied the form into the address. A new address is sent as a query
 * string to the add endpoint. On success it receives the server's id and goes back to the caller
 * with result code 10003. An existing address goes through ApiClient.updateReceiverAddress and
 * returns with result code 10001. On failure, an error runnable carrying the server's message is
 * posted to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSaveRunnable implements Runnable {
   final ReceiverAddressSaveClickListener clickListener;

   ReceiverAddressSaveRunnable(ReceiverAddressSaveClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      try {
         // new addresses are posted to the server, existing ones are updated
         if (!WeShopReceiverAddressAddView.isModify(this.clickListener.addView)) {
            BaseActivity context = WeShopReceiverAddressAddView.getActivity(this.clickListener.addView);
            ReceiverAddress receiverAddress = WeShopReceiverAddressAddView.getReceiverAddress(this.clickListener.addView);
            String urlPrefix = ServerConfig.getServerUrl(context, "");
            String urlPostfix = ServerConfig.getCommonParams(context);
            // Only address and receiverName are URL-encoded. The ids, post code, phone parts and
            // isDefault are appended as they are, and isDefault appears as the text true or false.
            String requestUrl = urlPrefix
               + "/weshop/user/WsReceiverAdd."
               + ServerConfig.scriptExtension
               + "?Province="
               + receiverAddress.provinceId
               + "&City="
               + receiverAddress.cityId
               + "&District="
               + receiverAddress.districtId
               + "&postCode="
               + receiverAddress.postCode
               + "&address="
               + URLEncoder.encode(receiverAddress.address)
               + "&receiverName="
               + URLEncoder.encode(receiverAddress.receiverName)
               + "&mobileNumber="
               + receiverAddress.mobileNumber
               + "&areaCode="
               + receiverAddress.areaCode
               + "&phoneNumber="
               + receiverAddress.phoneNumber
               + "&phoneExt="
               + receiverAddress.phoneExt
               + "&IsDefault="
               + receiverAddress.isDefault
               + urlPostfix;
            // AddressSaveResponse parses the raw response; its status picks the branch and its
            // addressId supplies the new id.
            AddressSaveResponse response = new AddressSaveResponse(HttpClient.request(context, requestUrl, 0, true, false));
            if (response.status.success) {
               Intent intent = new Intent();
               // The server-assigned id is stored on the address, so the ReceiverInfo passed back
               // in the result includes it.
               WeShopReceiverAddressAddView.getReceiverAddress(this.clickListener.addView).id = response.addressId;
               intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverAddress(this.clickListener.addView));
               WeShopReceiverAddressAddView.getActivity(this.clickListener.addView).setResult(10003, intent);
               WeShopReceiverAddressAddView.getActivity(this.clickListener.addView).finish();
            } else {
               WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addView).post(new ReceiverAddressSaveErrorRunnable(this, response));
            }
         } else {
            ActionData actionData = ApiClient.updateReceiverAddress(
               WeShopReceiverAddressAddView.getActivity(this.clickListener.addView), WeShopReceiverAddressAddView.getReceiverAddress(this.clickListener.addView)
            );
            if (actionData.success) {
               Intent intent = new Intent();
               intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverAddress(this.clickListener.addView));
               // An edit returns result code 10001, while a new address returns 10003; both carry
               // the address as ReceiverInfo.
               WeShopReceiverAddressAddView.getActivity(this.clickListener.addView).setResult(10001, intent);
               WeShopReceiverAddressAddView.getActivity(this.clickListener.addView).finish();
            } else {
               WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addView).post(new ReceiverAddressSaveResultErrorRunnable(this, actionData));
            }
         }

         // The dialog shown by the click listener is dismissed after either branch and in the
         // catch block, so a network or parsing exception also clears it.
         this.clickListener.addView.loadingDialog.dismiss();
      } catch (Exception e) {
         this.clickListener.addView.loadingDialog.dismiss();
         e.printStackTrace();
      }
   }
}
