/*
 * OK button of a dialog in MyCouponActivity. One click closes the given dialog and reloads the
 * activity's coupon list through its static refreshList, with both references kept for the
 * listener's lifetime.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3767042.MyCouponActivity;

/**
 * Runs on the UI thread, so it refreshes directly instead of going through the handler.
 */
public final class CouponDrawnOkClickListener implements View.OnClickListener
{
  private MyCouponActivity activity;
  private Dialog dialog;
  
  public CouponDrawnOkClickListener(MyCouponActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The dialog is closed before the list reloads.
    this.dialog.dismiss();
    MyCouponActivity.refreshList(this.activity);
  }
}
