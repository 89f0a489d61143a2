/*
 * Holds one list-page picture read from JSON; every field uses optString, so a missing key gives
 * an empty string rather than an error.
 */
package unnamed;

import org.json.JSONObject;

/** A picture of a list page; its id is the ActionParam of the list a tap on it loads. */
public final class FeedItem {
	public String id;
	public String imageUrl;
	public String title;

	FeedItem(JSONObject json) {
		id = json.optString("ID");
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
	}
}
