/*
 * Reads one favoriter from JSON, taking the picture URL from the Avatar key; absent numbers become
 * 0 and an absent avatar an empty string.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One user who favourited an item, as the item page's favoriters grid shows them. */
public class PicItem implements Serializable {
	public long id;
	public long userId;
	public String imageUrl;

	public PicItem(JSONObject json) {
		id = json.optLong("ID");
		userId = json.optLong("UserID");
		imageUrl = json.optString("Avatar");
	}
}
