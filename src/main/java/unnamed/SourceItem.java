/*
 * Turns the server's form-field descriptions into objects. listFrom maps a JSON array to
 * SourceItem instances, and each instance reads its own options through OptionItem.listFrom.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a server form: its id (the submitted name), kind ("text", "check", "multi",
 * "select", "photo", "file"), title, preset value and choices. A select with a catalogId gets its
 * choices from the server's catalog whenever the select named by childId changes.
 */
public class SourceItem implements Serializable {
	public String id;
	public String type;
	public String title;
	public String value;
	public String catalogId;
	public String childId;
	public String sourceId;
	public ArrayList<OptionItem> options = new ArrayList<OptionItem>();

	/**
	 * Every string field is read with optString, so an absent key gives an empty string, not null.
	 */
	public SourceItem(JSONObject json) {
		id = json.optString("ID");
		type = json.optString("Type");
		title = json.optString("Title");
		value = json.optString("Value");
		catalogId = json.optString("CataLogID");
		childId = json.optString("ChildID");
		sourceId = json.optString("SourceID");
		options = OptionItem.listFrom(json.optJSONArray("Options"));
	}

	public static ArrayList<SourceItem> listFrom(JSONArray array) {
		ArrayList<SourceItem> items = new ArrayList<SourceItem>();
		// A null array, meaning the key was absent, gives an empty list and never null, so callers
		// can loop over the result directly.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new SourceItem(array.optJSONObject(i)));
		return items;
	}
}
