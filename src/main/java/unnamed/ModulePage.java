/*
 * Parses a module page response. StatusInfo is required and throws when absent. Every other key is
 * optional: strings default to empty and the colour to 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page of the server (ApiClient.fetchModulePage): HTML, or else a grid or list
 * ("Style") of actions over a background colour or image.
 */
public class ModulePage implements Serializable {
	public ActionData status;
	public String title;
	public String html;
	public int backgroundColor;
	public String backgroundUrl;
	public String style;
	public ArrayList<ActionItem> items;

	public ModulePage(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		html = json.optString("Html");
		backgroundColor = json.optInt("BgColor");
		backgroundUrl = json.optString("BgUrl");
		style = json.optString("Style");
		// When Items is absent, listFrom is passed null.
		items = ActionItem.listFrom(json.optJSONArray("Items"));
	}
}
