/*
 * Parses the shop-home body. StatusInfo is required and throws JSONException when missing, and
 * Title defaults to an empty string. Categories becomes a list of id and name pairs, and
 * ActionItem.listFrom turns Links into actions.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home (/weshop/shop/wsindex): its name, its goods categories and its links. */
public final class ShopHomeIndex implements Serializable {
	public ActionData status;
	public String title;
	public ArrayList<Category> categories = new ArrayList<Category>();
	/** the shop's other pages (its comment lists) */
	public ArrayList<ActionItem> links;

	public static final class Category implements Serializable {
		public long id;
		public String name;
	}

	public ShopHomeIndex(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		JSONArray list = json.optJSONArray("Categories");
		for (int i = 0; list != null && i < list.length(); i++) {
			Category category = new Category();
			// A category without ID gets 0 and one without Name gets an empty string; an entry
			// that is not an object throws and fails the parse.
			category.id = list.getJSONObject(i).optLong("ID");
			category.name = list.getJSONObject(i).optString("Name");
			categories.add(category);
		}
		links = ActionItem.listFrom(json.optJSONArray("Links"));
	}
}
