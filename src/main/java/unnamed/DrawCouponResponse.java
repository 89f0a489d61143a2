/*
 * Parses a coupon answer: StatusInfo is required, and data is built only when Data is a JSON
 * object; a missing or non-object Data leaves it null.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /weshop/coupon/WsDrawCoupon: the coupon a code gave the user. */
public final class DrawCouponResponse {
	public ActionData status;
	/** null when the code gave none */
	public CouponItem data;

	public DrawCouponResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		if (json.optJSONObject("Data") != null)
			data = new CouponItem(json.getJSONObject("Data"));
	}
}
