/*
 * Runs on the activity's handler after a coupon draw succeeds. It closes the progress dialog, then
 * passes the response's data to the activity.
 */
package unnamed;

import cn.zhui.client3767042.MyCouponActivity;

final class CouponDrawSuccessTask implements Runnable{
	private CouponDrawTask parent;
	private DrawCouponResponse result;
	CouponDrawSuccessTask(CouponDrawTask parent,DrawCouponResponse response) {
		this.parent = parent;
		this.result = response;
	}
	@Override
	public void run() {
		//请求成功
		MyCouponActivity.getProgressDialog(parent.activity).dismiss();
		MyCouponActivity.onCouponDrawn(parent.activity, result.data);
	}
}
