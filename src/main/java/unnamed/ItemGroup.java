/*
 * Built from one JSON object of the server's list, with every key read through opt methods, so
 * missing keys give defaults instead of throwing. The image URL and title are written into both
 * the top-level fields and style.detail, so either can be read. Actions come from
 * ActionItem.listFrom, and the map point comes from MapItem, which accepts a null object.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A section of a list page: a picture with title and subtitle, the actions a tap may run, and its
 * style (type 1 shows the detail with prices and tag; other types the plain picture and text).
 */
public class ItemGroup {
	public Style style = new Style();
	public String imageUrl;
	public String title;
	public String subtitle;
	public ArrayList<ActionItem> actions;
	/** its place on a map (MapItem), when it has one */
	public InnerItem innerItem = new InnerItem();

	public ItemGroup(JSONObject json) {
		imageUrl = style.detail.imageUrl = json.optString("ImageUrl");
		title = style.detail.title = json.optString("Title");
		subtitle = json.optString("SubTitle");
		actions = ActionItem.listFrom(json.optJSONArray("Actions"));
		innerItem.mapItem = new MapItem(json.optJSONObject("MapItem"));
		style.type = json.optInt("Style");
		// Only Price has an explicit default, so a missing price is read as "0" rather than as
		// empty text.
		style.detail.price = json.optString("Price", "0");
		style.detail.originalPrice = json.optString("OriginalPrice");
		style.detail.tagText = json.optString("TagText");
		style.detail.tagStyle = json.optInt("TagStyle");
	}

	public static final class Style {
		public int type;
		public Detail detail = new Detail();
	}

	public static final class Detail {
		public String imageUrl;
		public String title;
		public String price;
		public String originalPrice;
		public String tagText;
		public int tagStyle;
	}
}
