/*
 * Confirms a value picked in a MyRange dialog. It closes the dialog, stores the range's selected
 * value as the order request's selectedAmount, and shows that value in the submit view's range
 * text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3767042.component.MyRange;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class RangeSelectClickListener implements View.OnClickListener {
   private WeShopOrderSubmitView submitView;
   private Dialog dialog;
   private MyRange range;

   public RangeSelectClickListener(WeShopOrderSubmitView submitView, Dialog dialog, MyRange range) {
      this.submitView = submitView;
      this.dialog = dialog;
      this.range = range;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      WeShopOrderSubmitView.getOrderRequest(this.submitView).selectedAmount = this.range.getSelectedValue();
      // range_chosen must hold one format specifier that accepts the type returned by
      // getSelectedValue.
      WeShopOrderSubmitView.getRangeText(this.submitView)
         .setText(String.format(this.submitView.getResources().getString(R.string.range_chosen), this.range.getSelectedValue()));
   }
}
