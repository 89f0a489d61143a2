/*
 * The paged coupon load posts this when the merged list is null or empty. It hides the coupon list
 * and shows the empty view in its place.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.MyCouponActivity;

final class CouponEmptyShowTask implements Runnable{
	private CouponPageLoadTask parent;
	CouponEmptyShowTask(CouponPageLoadTask parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		MyCouponActivity.getListView(parent.activity).setVisibility(LinearLayout.GONE);
        MyCouponActivity.getEmptyView(parent.activity).setVisibility(RelativeLayout.VISIBLE);
	}
}
