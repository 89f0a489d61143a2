/*
 * Data row of the cart list: the empty constructor serves header rows, and the JSON constructor a
 * cart line.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One row of the cart list: a cart line, or a shop header row (price null, group fields set). */
public class CartItem implements Serializable {
	/** the goods id of the line */
	public int id;
	public int count;
	public String title;
	public String subtitle;
	public String imageUrl;
	public boolean selected;
	/** the line's price (unit price times count); null marks a shop header row */
	public Money price;
	public String groupName;
	public String groupTitle;
	public String groupSubtitle;

	public CartItem() {
	}

	/**
	 * Missing keys give 0 or an empty string. price is always built from the Price string, so a
	 * parsed line never has a null price and never counts as a header row. The selected and group
	 * fields are left unset.
	 */
	CartItem(JSONObject json) {
		id = json.optInt("ID");
		count = json.optInt("Count");
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		imageUrl = json.optString("ImageUrl");
		price = new Money(json.optString("Price"));
	}
}
