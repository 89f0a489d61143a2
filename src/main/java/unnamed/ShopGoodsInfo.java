/*
 * Builds one goods entry from a server action object: the title and icon come from the parsed
 * ActionItem, while Date and Price are read from the same object. listFrom turns an array into a
 * list and gives an empty list for null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods entry of a page: its title, pictures and the action a tap opens. */
public class ShopGoodsInfo implements Serializable {
	public String title = "";
	public ArrayList<String> images = new ArrayList<String>();
	public ActionItem action;
	/** the goods' date line; null when the server gives none */
	public DateText date;
	/** the goods' price line (empty when the server gives none) */
	public PriceText price = new PriceText();

	/** An entry as the server sends it: an action whose Title and IconUrl are the goods'. */
	public ShopGoodsInfo(JSONObject json) {
		action = new ActionItem(json);
		title = action.title;
		// An empty icon URL adds no picture, so images can be empty.
		if (!action.iconUrl.equals(""))
			images.add(action.iconUrl);
		// The has check leaves date null when Date is missing, while a present value, even a
		// non-string one, gets its text from optString.
		if (json.has("Date")) {
			date = new DateText();
			date.text = json.optString("Date");
		}
		// A missing Price gives an empty text, so after this constructor price holds a non-null
		// text.
		price.text = json.optString("Price");
	}

	public static ArrayList<ShopGoodsInfo> listFrom(JSONArray array) {
		ArrayList<ShopGoodsInfo> list = new ArrayList<ShopGoodsInfo>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new ShopGoodsInfo(array.optJSONObject(i)));
		return list;
	}

	public static final class PriceText implements Serializable {
		String text;

		public String getText() {
			return text;
		}
	}

	public static final class DateText implements Serializable {
		String text;

		public String toText() {
			return text;
		}
	}
}
