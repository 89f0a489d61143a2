package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.MyCouponActivity;

public final class CouponItemClickListener  implements AdapterView.OnItemClickListener{
	private MyCouponActivity activity;
	public CouponItemClickListener(MyCouponActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions are shifted by one, so list position 1 maps to coupon 0; coupons with a null
		// description show nothing.
		if(((CouponItem) MyCouponActivity.getCoupons(activity).get(position-1)).description!=null)
		AlertUtil.showAlert(MyCouponActivity.getContext(activity), ((CouponItem) MyCouponActivity.getCoupons(activity).get(position-1)).description,null);
	}
}
