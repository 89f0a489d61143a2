/*
 * Handles the redeem button of the coupon-key dialog. A non-empty input starts a coupon draw
 * through the activity, and the dialog closes either way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3767042.MyCouponActivity;

/**
 * 兑换点击
 */
public final class CouponRedeemClickListener implements View.OnClickListener{
	private MyCouponActivity activity;
	private Dialog dialog;
	private EditText input;
	public CouponRedeemClickListener(MyCouponActivity activity, EditText input, Dialog dialog){
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(final View v) {
		String key = "";
		// Only the length decides here, so a key made only of spaces is still sent as it is.
		if (input.getText().length() > 0 && !input.getText().equals("")){
			key = input.getText().toString();
            MyCouponActivity.drawCoupon(activity, key);
		}
		dialog.dismiss();
	}
}
