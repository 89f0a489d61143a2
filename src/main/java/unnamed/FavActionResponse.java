/*
 * Parses a favourite answer: StatusInfo is required and always read, and item is built from Item
 * only when that key exists, otherwise it stays null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to favouriting an item or taking the favourite back: the favoriter it concerns. */
public class FavActionResponse {
	public ActionData result;
	public PicItem item;

	public FavActionResponse(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		result = new ActionData(json.getJSONObject("StatusInfo"));
		if (json.has("Item"))
			item = new PicItem(json.getJSONObject("Item"));
	}
}
