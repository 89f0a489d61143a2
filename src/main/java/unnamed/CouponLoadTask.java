/*
 * Fetches the user's coupons with the fixed filter ft=-2 in a single request and stores them as
 * the activity's filtered coupons. It then posts a task that shows the empty view or a list over
 * them. A false status or an exception posts nothing, so the screen stays as it was.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3767042.MyCouponActivity;

public final class CouponLoadTask implements Runnable{
	final MyCouponActivity activity;
    public CouponLoadTask(MyCouponActivity activity) {
    	this.activity = activity;
    }

	@Override
	public final void run() {
		try{
			Context context = MyCouponActivity.getContext(activity);
			String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ServerConfig.getCommonParams(context);
			CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			if(response.status.success){
				MyCouponActivity.setFilteredCoupons(activity, response.coupons);
				// The stored list is read back, so a null list and an empty list both choose the
				// empty view.
				if(MyCouponActivity.getFilteredCoupons(activity) == null || MyCouponActivity.getFilteredCoupons(activity).size() <= 0){
					MyCouponActivity.getHandler(activity).post(new CouponShowEmptyTask(this));
				}else{
					MyCouponActivity.getHandler(activity).post(new CouponShowListTask(this));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
