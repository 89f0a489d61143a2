/*
 * Draws a coupon for a key that the user entered and reports the outcome through the activity's
 * handler. run() builds the draw URL, sends the request and parses the reply into a
 * DrawCouponResponse. It then posts a success or failure task, and those tasks reach the activity
 * through the package-visible activity field.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3767042.MyCouponActivity;

/**
 * Draw a coupon.
 */
public final class CouponDrawTask implements Runnable{
	final MyCouponActivity activity;
	private String couponKey;

	public CouponDrawTask(MyCouponActivity activity,String couponKey){
		this.activity = activity;
		this.couponKey = couponKey;
	}
	/**
	 * 請求新的優惠券
	 */
	@Override
	public final void run() {
		try{
			Context context = MyCouponActivity.getContext(this.activity);
			// Encoding the key keeps characters such as spaces or '&' in it from breaking the
			// query string.
			String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(this.couponKey) + ServerConfig.getCommonParams(context);
			DrawCouponResponse response = new DrawCouponResponse(HttpClient.request(context, url, 0, true, false));
			// Either outcome is posted along with the full response, and after an exception
			// the failure without one.
			if(response.status.success){
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessTask(this, response));
			}else{
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailureTask(this, response));
			}
		}catch(Exception e){
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new CouponDrawFailureTask(this, null));
		}
	}
}
