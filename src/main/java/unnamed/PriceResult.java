/*
 * Parses the repricing answer's JSON body. StatusInfo is required and throws when missing, while
 * PriceInfo and ShippingInfo are optional. priceInfo always exists, with couponCount 0 and
 * couponPrice null when its data is absent, but shippingInfo stays null without ShippingInfo.
 */
package unnamed;

import org.json.JSONObject;

/** A buy-now order priced again for a count and a receiver (/weshop/order/WsOrderPrice). */
public class PriceResult {
	public ActionData status;
	public PriceInfo priceInfo = new PriceInfo();
	public ShippingInfo shippingInfo;

	/** the coupons usable at this amount; couponPrice is what the server took off, if anything */
	public static class PriceInfo {
		public int couponCount;
		public Money couponPrice;
	}

	public static class ShippingInfo {
		public Money shippingFee;
	}

	public PriceResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		JSONObject price = json.optJSONObject("PriceInfo");
		if (price != null) {
			priceInfo.couponCount = price.optInt("CouponCount");
			// The has check leaves couponPrice null when the key is absent, instead of wrapping an
			// empty string.
			if (price.has("CouponPrice"))
				priceInfo.couponPrice = new Money(price.getString("CouponPrice"));
		}
		JSONObject shipping = json.optJSONObject("ShippingInfo");
		if (shipping != null) {
			shippingInfo = new ShippingInfo();
			// A missing ShippingFee becomes an empty string, and that is what Money receives.
			shippingInfo.shippingFee = new Money(shipping.optString("ShippingFee"));
		}
	}
}
