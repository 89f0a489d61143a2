package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon the user may use: type 1 takes value off above threshold, type 3 takes value off any
 * amount, type 0 is the "no coupon" entry (couponId -1).
 */
public class CouponItem implements Serializable {
	public int type;
	public int couponId;
	public boolean selected;
	public Money value;
	public Money threshold;

	public CouponItem(JSONObject json) {
		type = json.optInt("Type");
		couponId = json.optInt("CouponID");
		value = new Money(json.optString("Value"));
		threshold = new Money(json.optString("Threshold"));
	}
}
