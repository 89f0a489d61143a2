/*
 * The paged load posts this after coupons are present, so the activity refreshes its list.
 */
package unnamed;

import cn.zhui.client3767042.MyCouponActivity;

final class CouponListShowTask implements Runnable{
	private CouponPageLoadTask parent;
	CouponListShowTask(CouponPageLoadTask parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		MyCouponActivity.updateList(parent.activity);
	}
}
