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
		// The list maps a position past its header row to the coupon its adapter shows (the paged
		// or the filtered list); coupons with a null description show nothing.
		if(((CouponItem) parent.getItemAtPosition(position)).description!=null)
		AlertUtil.showAlert(MyCouponActivity.getContext(activity), ((CouponItem) parent.getItemAtPosition(position)).description,null);
	}
}
