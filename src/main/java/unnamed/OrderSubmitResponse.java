/*
 * Parses the confirm page's JSON body in one pass. StatusInfo is required, and getJSONObject
 * throws without it; the item, address and coupons are optional. Only the single Item object is
 * added, so items holds zero or one entry. The numeric fields fall back to 0 when they are absent
 * or not numbers.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The buy-now confirm page's data (/weshop/order/WsOrderConfirm), "WsOrderInfo" extra. */
public class OrderSubmitResponse implements Serializable {
	public ActionData status;
	public String orderIdentity;
	public ArrayList<OrderItemInfo> items = new ArrayList<OrderItemInfo>();
	public ReceiverAddress address;
	public boolean hasAddress;
	/** the "no coupon" entry first, then the user's coupons */
	public ArrayList<CouponItem> couponList = new ArrayList<CouponItem>();
	public double shippingFee;
	public double total;
	/** the order's discount besides coupons */
	public double discount;
	public ActionItem submitAction;
	/**
	 * This constructor never sets selectedAmount, so it starts at 0.
	 */
	public int selectedAmount;

	public OrderSubmitResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		orderIdentity = json.optString("OrderIdentity");
		if (json.has("Item"))
			items.add(new OrderItemInfo(json.getJSONObject("Item")));
		if (json.has("Address"))
			address = new ReceiverAddress(json.getJSONObject("Address"));
		hasAddress = json.optBoolean("HasAddress");
		JSONArray coupons = json.optJSONArray("Coupons");
		// A missing Coupons array leaves couponList empty; each element must be an object, or
		// getJSONObject throws.
		for (int i = 0; coupons != null && i < coupons.length(); i++)
			couponList.add(new CouponItem(coupons.getJSONObject(i)));
		shippingFee = json.optDouble("ShippingFee", 0);
		total = json.optDouble("Total", 0);
		discount = json.optDouble("Discount", 0);
		// A missing SubmitAction becomes an ActionItem built from an empty object, so submitAction
		// is never null.
		submitAction = new ActionItem(json.optJSONObject("SubmitAction") == null ? new JSONObject() : json.getJSONObject("SubmitAction"));
	}
}
