/*
 * The single-request coupon load posts this when the filtered list is null or empty. It hides the
 * coupon list and shows the empty view instead.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.MyCouponActivity;

final class CouponShowEmptyTask implements Runnable{
	private CouponLoadTask parent;
	CouponShowEmptyTask(CouponLoadTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		MyCouponActivity.getListView(parent.activity).setVisibility(LinearLayout.GONE);
        MyCouponActivity.getEmptyView(parent.activity).setVisibility(RelativeLayout.VISIBLE);
	}
}
