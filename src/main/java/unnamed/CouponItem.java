package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One coupon of the user as the coupon answers list it. logId is above 0 while the coupon was
 * sent to the user and awaits his accepting or rejecting it.
 */
public class CouponItem {
	public int logId;
	public String name = "";
	/** null when the coupon has none */
	public String description;

	public CouponItem(JSONObject json) {
		logId = json.optInt("LogID");
		name = json.optString("Name");
		description = json.isNull("Description") ? null : json.optString("Description");
	}

	/** The coupons of a JSON array; a missing array gives an empty list. */
	public static ArrayList<CouponItem> listFrom(JSONArray array) {
		ArrayList<CouponItem> items = new ArrayList<CouponItem>();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CouponItem(array.optJSONObject(i)));
		return items;
	}
}
