/*
 * Parses the reply JSON. A missing StatusInfo throws from the constructor, while a missing Count
 * gives 0.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /weshop/order/WsShopCartListSimple: how many pieces the user's cart holds. */
public final class CartCountResponse {
	public ActionData status;
	public int count;

	public CartCountResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		count = json.optInt("Count");
	}
}
