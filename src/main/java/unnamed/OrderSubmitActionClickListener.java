/*
 * Keeps no action of its own: on every tap it fetches the submit action through the view's
 * accessor and launches it in the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Submits the order by running the submitAction from the order data in the submit view's activity.
 */
public final class OrderSubmitActionClickListener implements View.OnClickListener {
   private WeShopOrderSubmitView orderSubmitView;

   public OrderSubmitActionClickListener(WeShopOrderSubmitView orderSubmitView) {
      this.orderSubmitView = orderSubmitView;
   }

   @Override
   public final void onClick(View view) {
      // When the submit info is an OrderSubmitResponse, submitAction is never null, because that
      // class builds it from an empty object if SubmitAction is absent.
      ActionLauncher.launch(
         WeShopOrderSubmitView.getActivity(this.orderSubmitView),
         WeShopOrderSubmitView.getSubmitInfo(this.orderSubmitView).submitAction,
         null
      );
   }
}
