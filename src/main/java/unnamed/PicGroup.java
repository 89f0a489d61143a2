/*
 * Parses an upload answer into PicIdItems in the order of the Pics array. getJSONArray throws when
 * Pics is missing, and an element that is not an object also throws.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The answer to a picture upload: the ids the server gave the pictures (a refusal has none and throws). */
public class PicGroup {
	public List<PicIdItem> pictures = new ArrayList<PicIdItem>();
	/** the media id of the picked photo these came from */
	public String photoId;

	public PicGroup(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		JSONArray pics = json.getJSONArray("Pics");
		for (int i = 0; i < pics.length(); i++) {
			PicIdItem item = new PicIdItem();
			item.id = pics.getJSONObject(i).optString("PicID");
			pictures.add(item);
		}
	}
}
