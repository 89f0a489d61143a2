/*
 * Cancel button of a coupon dialog: it keeps only the dialog and ignores the activity argument.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3767042.MyCouponActivity;

public final class CouponRedeemCancelClickListener implements View.OnClickListener{
	private Dialog dialog;
	public CouponRedeemCancelClickListener(MyCouponActivity activity,Dialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		// Dismisses only the dialog given at construction.
		dialog.dismiss();
	}
}
