/*
 * Parses a server page's JSON object into public fields: a required status, display data, actions
 * and the full-screen mode settings. Every field but the status uses opt getters, so absent keys
 * give empty strings, 0 or false, or whatever listFrom and DetailData produce from a missing
 * value.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page the server gives for an action (WsHtmlPage, and WsDetailReplies for more replies): its
 * status, title, web address, actions and body. It goes to the page's screen as the
 * "HtmlPageInfo" extra.
 */
public class HtmlPage implements Serializable {
	public ActionData response;
	public String title;
	/** the page on the web ("" for none); the full-screen web mode loads it */
	public String url;
	/** the page's own actions, which its links zhui://action/<index> open */
	public ArrayList<ActionItem> actions;
	public DetailData uiData;
	/** the page of a paged answer */
	public int pageIndex;
	// full-screen web mode: toolbar shown, toolbars come back on a touch, hint icon clickable at 0
	public boolean showToolbar;
	public boolean pinned;
	public int layoutMode;
	public String iconUrl;

	public HtmlPage(JSONObject json) throws JSONException {
		// getJSONObject throws when StatusInfo is missing, failing the whole construction.
		response = new ActionData(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		url = json.optString("Url");
		actions = ActionItem.listFrom(json.optJSONArray("Actions"));
		// DetailData reads the same top-level object, not a nested one.
		uiData = new DetailData(json);
		pageIndex = json.optInt("PageIndex");
		showToolbar = json.optBoolean("ShowToolbar");
		pinned = json.optBoolean("Pinned");
		layoutMode = json.optInt("LayoutMode");
		iconUrl = json.optString("IconUrl");
	}
}
