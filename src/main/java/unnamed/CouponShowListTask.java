/*
 * The single-request coupon load posts this when coupons exist. It shows the list, hides the empty
 * view and sets a new adapter over the activity's filtered coupons.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.MyCouponActivity;

final class CouponShowListTask implements Runnable{
	private CouponLoadTask parent;
	CouponShowListTask(CouponLoadTask parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		MyCouponActivity.getListView(parent.activity).setVisibility(LinearLayout.VISIBLE);
        MyCouponActivity.getEmptyView(parent.activity).setVisibility(RelativeLayout.GONE);
        MyCouponActivity.getListView(parent.activity).setAdapter(new CouponListAdapter(parent.activity,MyCouponActivity.getContext(parent.activity),MyCouponActivity.getFilteredCoupons(parent.activity)));
	}
}
