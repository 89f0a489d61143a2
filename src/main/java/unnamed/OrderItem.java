/*
 * Parses one entry of an order's goods from JSON, and listFrom turns a JSON array into a list of
 * them in array order. A null array gives an empty list, never null. Each entry carries its own
 * actions, which the first-button and second-button listeners read by index 0 and 1.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Goods of an order; in the detail a row without product is the order's summary. */
public class OrderItem implements Serializable {
	public String imageUrl;
	public String name;
	public long itemId;
	public long orderId;
	/** the goods id; null for the summary row */
	public String product;
	public String label;
	public String description;
	public Money price;
	public int quantity;
	public ArrayList<ActionItem> actions;

	OrderItem(JSONObject json) {
		imageUrl = json.optString("ImageUrl");
		name = json.optString("Name");
		itemId = json.optLong("ItemID");
		orderId = json.optLong("OrderID");
		// has() is checked so that an absent key gives null rather than optString's empty string,
		// which is what marks the summary row.
		product = json.has("Product") ? json.optString("Product") : null;
		label = json.optString("Label");
		description = json.optString("Description");
		price = new Money(json.optString("Price"));
		quantity = json.optInt("Quantity");
		actions = ActionItem.listFrom(json.optJSONArray("Actions"));
	}

	static ArrayList<OrderItem> listFrom(JSONArray array) throws Exception {
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		// getJSONObject throws when an element is not an object, so one bad entry fails the whole
		// list.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new OrderItem(array.getJSONObject(i)));
		return items;
	}
}
