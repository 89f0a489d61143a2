/*
 * Builds actions from JSON objects, with missing keys falling back to 0, false or an empty string.
 * payTypeList holds the nested PayTypeList actions, parsed by the same constructor. The class is
 * Serializable, so every field must stay serializable for the Intent extra to work.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action of the server: what a row, button or menu entry opens. Read from the server's JSON
 * and handed between screens as the "ActionItem" extra.
 */
public class ActionItem implements Serializable {
	public int actionType;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	/** false adds FLAG_ACTIVITY_NO_HISTORY to the opened screen */
	public boolean keepInHistory;
	public String title = "";
	public String iconUrl = "";
	public int iconType;
	public String serverType = "";
	public int uiControl;
	public int cacheTime;
	/**
	 * zidExtra and the fields after payTypeList are never read from JSON; they keep their defaults
	 * until code sets them.
	 */
	public String zidExtra = "";
	public Serializable payTypeList;
	public boolean primary;
	public boolean checked;
	public boolean selected;
	public boolean enabled = true;
	public boolean confirmed;
	public int state;
	public int toolbarMode;
	public boolean submitAsComment;

	/**
	 * Leaves every field at its default; enabled starts true.
	 */
	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		actionType = json.optInt("Type");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		actionParam = json.optString("ActionParam");
		keepInHistory = json.optBoolean("KeepInHistory");
		title = json.optString("Title");
		iconUrl = json.optString("IconUrl");
		iconType = json.optInt("IconType");
		serverType = json.optString("ServerType");
		uiControl = json.optInt("UIControl");
		cacheTime = json.optInt("CacheTime");
		// A missing PayTypeList gives an empty list, never null.
		payTypeList = listFrom(json.optJSONArray("PayTypeList"));
	}

	/** The items of a JSON array; a missing array gives an empty list. */
	public static ArrayList<ActionItem> listFrom(JSONArray array) {
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ActionItem(array.optJSONObject(i)));
		}
		return items;
	}
}
