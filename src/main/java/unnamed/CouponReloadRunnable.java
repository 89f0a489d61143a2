/*
 * Makes the same call as CouponRefreshRunnable: it reloads the activity's coupons when run.
 */
package unnamed;

import cn.zhui.client3767042.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable{
	private MyCouponActivity activity;
	public CouponReloadRunnable(MyCouponActivity activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		MyCouponActivity.reloadCoupons(activity);
	}
}
