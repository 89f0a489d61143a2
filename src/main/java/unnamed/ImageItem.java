/*
 * Reads one picture entry from JSON; a missing ImageUrl or Title becomes an empty string through
 * optString.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A picture of a product page's image grid. */
public class ImageItem implements Serializable {
	public String imageUrl;
	public String title;

	public ImageItem(JSONObject json) {
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
	}
}
