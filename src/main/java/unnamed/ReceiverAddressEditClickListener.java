/*
 * Opens the edit screen for the address shown in the detail view. It starts BaseActivity with
 * IsModify true, the current address as ReceiverInfo and an ActionItem of type 213, using request
 * code 60234. startActivityForResult returns without waiting, so the loading dialog is shown and
 * dismissed within the same click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressEditClickListener implements View.OnClickListener {
   private WeShopReceiverAddressDetailView detailView;

   public ReceiverAddressEditClickListener(WeShopReceiverAddressDetailView detailView) {
      this.detailView = detailView;
   }

   @Override
   public final void onClick(View view) {
      WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).show();
      Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.detailView), BaseActivity.class);
      intent.putExtra("IsModify", true);
      intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverAddress(this.detailView));
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 213;
      intent.putExtra("ActionItem", actionItem);
      WeShopReceiverAddressDetailView.getActivity(this.detailView).startActivityForResult(intent, 60234);
      WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).dismiss();
   }
}
