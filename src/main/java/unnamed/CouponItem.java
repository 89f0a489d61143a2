/*
 * Parses a coupon JSON object into fields. value and threshold are always non-null Money objects,
 * built even when their keys are missing. listFrom builds one item per array element.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon. In the user's coupon list: logId is above 0 while the coupon was sent to the user and
 * awaits his accepting or rejecting it. At checkout: type 1 takes value off above threshold, type
 * 3 takes value off any amount, type 0 is the "no coupon" entry (couponId -1).
 */
public class CouponItem implements Serializable {
	public int logId;
	public String name = "";
	/** null when the coupon has none */
	public String description;
	public int type;
	public int couponId;
	public boolean selected;
	public Money value;
	public Money threshold;

	public CouponItem(JSONObject json) {
		logId = json.optInt("LogID");
		name = json.optString("Name");
		// isNull is true both for a missing key and an explicit JSON null, so either gives null
		// rather than the text "null".
		description = json.isNull("Description") ? null : json.optString("Description");
		type = json.optInt("Type");
		couponId = json.optInt("CouponID");
		value = new Money(json.optString("Value"));
		threshold = new Money(json.optString("Threshold"));
	}

	/** The coupons of a JSON array; a missing array gives an empty list. */
	public static ArrayList<CouponItem> listFrom(JSONArray array) {
		ArrayList<CouponItem> items = new ArrayList<CouponItem>();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CouponItem(array.optJSONObject(i)));
		return items;
	}
}
