/*
 * Wraps a call that reloads the activity's coupons in a Runnable, so it can be posted or run
 * later.
 */
package unnamed;

import cn.zhui.client3767042.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable{
	private MyCouponActivity activity;
	public CouponRefreshRunnable(MyCouponActivity activity){
		this.activity = activity;
	}
	@Override
	public final void run(){
		MyCouponActivity.reloadCoupons(activity);
	}
}
