/*
 * Parses one goods entry of a chat response into an id, an image URL, a title and an info line.
 * Absent keys give 0 or empty strings.
 */
package unnamed;

import org.json.JSONObject;

/** Goods that a chat's messages show as a thumbnail; a tap on it shows this in the popup. */
public class MessageImage {
	public long id;
	public String imageUrl;
	public String title;
	public final Info info = new Info();

	/** the goods' line under its title (price and shop) */
	public static final class Info {
		/**
		 * Package-private, so only this package sets it; other code reads it through getText.
		 */
		String text;

		public String getText() {
			return text;
		}
	}

	MessageImage(JSONObject json) {
		id = json.optLong("ID");
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
		info.text = json.optString("Info");
	}
}
