/*
 * Parses a shop detail reply; the body must be a JSON object, or the constructor throws
 * JSONException, and the shop comes from the "Shop" key.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A shop location's detail (wslocdetails): shopDetail, or null when the answer has none. */
public class AroundShopDetailResult {
	public AroundShop shopDetail;

	public AroundShopDetailResult(String body) throws JSONException {
		JSONObject shop = new JSONObject(body).optJSONObject("Shop");
		if (shop != null)
			shopDetail = new AroundShop(shop);
	}
}
