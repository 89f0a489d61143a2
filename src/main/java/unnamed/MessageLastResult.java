/*
 * Parses the conversation list response. StatusInfo is required and throws when absent, PageCount
 * defaults to 0, and a missing Items array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Answer of /weshop/user/WsMsgLastList: a page of the user's conversations, newest first. */
public final class MessageLastResult {
	public ActionData status;
	public ArrayList<MessageLastItem> items = new ArrayList<MessageLastItem>();
	public int pageCount;

	public MessageLastResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		pageCount = json.optInt("PageCount");
		JSONArray array = json.optJSONArray("Items");
		// Each entry must be a JSON object, or getJSONObject throws and the whole parse fails.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new MessageLastItem(array.getJSONObject(i)));
	}
}
