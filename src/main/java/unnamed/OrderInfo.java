/*
 * Holds one order parsed from a JSON object, with org.json's opt defaults (0 or an empty string)
 * for any missing key. Its goods and actions come from OrderItem.listFrom and ActionItem.listFrom,
 * and the list's click listeners later read them.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One order of the list: its shop, state, total, goods and the actions it allows. */
public class OrderInfo implements Serializable {
	public int id;
	public String title;
	public String statusText;
	public Money totalPrice;
	public ArrayList<OrderItem> items;
	public ArrayList<ActionItem> actions;
	/** the seller, whom a message about the order goes to */
	public long userId;

	/**
	 * Declares Exception because OrderItem.listFrom throws when an Items element is not an object.
	 */
	OrderInfo(JSONObject json) throws Exception {
		id = json.optInt("ID");
		title = json.optString("Title");
		statusText = json.optString("StatusText");
		// Money is built from the price's string form, so an absent TotalPrice passes an empty
		// string.
		totalPrice = new Money(json.optString("TotalPrice"));
		items = OrderItem.listFrom(json.optJSONArray("Items"));
		actions = ActionItem.listFrom(json.optJSONArray("Actions"));
		userId = json.optLong("UserID");
	}
}
