/*
 * Parses the cart body into one CartGroup per shop in server order, each holding one CartItem per
 * entry. StatusInfo is required and throws when missing, while missing Shops or Items arrays just
 * give empty lists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's cart by shop (/weshop/order/WsShopCartList). */
public class ShopCartResponse implements Serializable {
	public ActionData status;
	public ArrayList<CartGroup> shops = new ArrayList<CartGroup>();

	public ShopCartResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Shops");
		// Because the null check is in the loop condition, a missing array runs the loop zero
		// times.
		for (int i = 0; array != null && i < array.length(); i++) {
			// getJSONObject throws when an entry is not an object, which fails the whole parse.
			JSONObject shop = array.getJSONObject(i);
			CartGroup group = new CartGroup();
			group.name = shop.optString("Name");
			group.title = shop.optString("Title");
			group.subtitle = shop.optString("Subtitle");
			JSONArray items = shop.optJSONArray("Items");
			for (int k = 0; items != null && k < items.length(); k++)
				group.items.add(new CartItem(items.getJSONObject(k)));
			shops.add(group);
		}
	}
}
