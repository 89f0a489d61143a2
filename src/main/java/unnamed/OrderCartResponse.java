/*
 * Parses the checkout response. StatusInfo is required and throws when absent. The totals default
 * to 0, receiver stays null without a Receiver key, and linkAction is always built; Groups is kept
 * as raw JSON text.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Checkout data of the chosen cart lines (/weshop/order/WsOrderCartConfirm); groups is the JSON of
 * the shops, which WeShopOrderCartView turns into its rows.
 */
public class OrderCartResponse implements Serializable {
	public ActionData status;
	public String cartId;
	public String orderIdentity;
	public double goodsTotal;
	public double freight;
	public double discount;
	public boolean hasReceiver;
	public ReceiverAddress receiver;
	public ActionItem linkAction;
	public String groups;

	public OrderCartResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		cartId = json.optString("CartID");
		orderIdentity = json.optString("OrderIdentity");
		goodsTotal = json.optDouble("GoodsTotal", 0);
		freight = json.optDouble("Freight", 0);
		discount = json.optDouble("Discount", 0);
		hasReceiver = json.optBoolean("HasReceiver");
		if (json.has("Receiver"))
			receiver = new ReceiverAddress(json.getJSONObject("Receiver"));
		// An absent or non-object LinkAction gives an ActionItem built from empty JSON, so
		// linkAction is never null.
		linkAction = new ActionItem(json.optJSONObject("LinkAction") == null ? new JSONObject() : json.getJSONObject("LinkAction"));
		// The "[]" fallback still parses as an empty array when the key is absent.
		groups = json.optString("Groups", "[]");
	}
}
