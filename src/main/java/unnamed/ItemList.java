/*
 * Parses a JSON body in its constructor. StatusInfo is read with getJSONObject, so a body without
 * it throws. Title and Page use opt reads and default when missing. Fields go through
 * SourceItem.listFrom, and both Actions and Items go through ActionItem.listFrom.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A server form (ApiClient.loadAction): its status, title, page (0 the whole form, above 0 more
 * items for a form already shown), fields, buttons (actions) and in-line items.
 */
public class ItemList implements Serializable {
	public ActionData status;
	public String title;
	public int page;
	public ArrayList<SourceItem> fields;
	public ArrayList<ActionItem> actions;
	public ArrayList<ActionItem> items;

	public ItemList(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		page = json.optInt("Page");
		fields = SourceItem.listFrom(json.optJSONArray("Fields"));
		actions = ActionItem.listFrom(json.optJSONArray("Actions"));
		items = ActionItem.listFrom(json.optJSONArray("Items"));
	}
}
