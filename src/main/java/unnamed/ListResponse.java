/*
 * Parses one page of a JSON list body. StatusInfo is required and throws JSONException when
 * absent, and Items go through ActionItem.listFrom. TotalPages defaults to 1, so an answer without
 * it reads as a single page.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the favourites list: its status, the favourites (each the action a tap opens) and the page count. */
public final class ListResponse implements Serializable {
	public ActionData result;
	public ArrayList<ActionItem> items;
	public int totalPages;

	public ListResponse(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		result = new ActionData(json.getJSONObject("StatusInfo"));
		items = ActionItem.listFrom(json.optJSONArray("Items"));
		totalPages = json.optInt("TotalPages", 1);
	}
}
