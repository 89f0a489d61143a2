/*
 * Fetches the city list for the add view, running on the worker thread that
 * ReceiverAddressAddClickListener starts. A failed status posts CityListFailedRunnable. A
 * successful list with children opens the city picker screen, and a successful list without
 * children posts CityListErrorRunnable. Messages for the user go through the view's handler rather
 * than being shown from this thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopReceiverAddressAddView;

final class CityListLoadRunnable implements Runnable {
   final ReceiverAddressAddClickListener clickListener;

   CityListLoadRunnable(ReceiverAddressAddClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      try {
         CityListResult cityResult = ApiClient.fetchCityList(WeShopReceiverAddressAddView.getActivity(this.clickListener.addView), 1);
         if (!cityResult.status.success) {
            WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addView).post(new CityListFailedRunnable(this, cityResult));
         } else if (cityResult.hasChildren) {
            Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.clickListener.addView), BaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cityListInfo", cityResult);
            // The whole list travels as a Serializable with level 0. The screen is started with
            // request code 60234, the code that CityPickResultListener checks for.
            bundle.putInt("level", 0);
            intent.putExtras(bundle);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200005;
            intent.putExtra("ActionItem", actionItem);
            WeShopReceiverAddressAddView.getActivity(this.clickListener.addView).startActivityForResult(intent, 60234);
         } else {
            WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addView).post(new CityListErrorRunnable(this));
         }

         // The loading dialog shown by the click listener is dismissed on every outcome, including
         // an exception thrown by the fetch.
         this.clickListener.addView.loadingDialog.dismiss();
      } catch (Exception e) {
         this.clickListener.addView.loadingDialog.dismiss();
         e.printStackTrace();
      }
   }
}
