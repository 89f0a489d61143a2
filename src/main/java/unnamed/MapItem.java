/*
 * Reads seven optional string keys from a JSON object, so every field is set, using empty text
 * where a key is missing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A place on a map: its point in degrees ("" when it has none) and the texts of its card. */
public class MapItem implements Serializable {
	public String latitude, longitude, title, imageUrl, address, summary, phone;

	public MapItem(JSONObject json) {
		// Replacing null with an empty object lets callers pass optJSONObject's result without
		// checking it first.
		if (json == null)
			json = new JSONObject();
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		address = json.optString("Address");
		summary = json.optString("Summary");
		phone = json.optString("Phone");
	}
}
