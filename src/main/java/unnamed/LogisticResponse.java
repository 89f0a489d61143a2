/*
 * Parses a logistics answer body. StatusInfo is required, and Companies go through
 * ActionItem.listFrom. Each element of Entries becomes a LogisticEntry holding its Time and
 * Content, kept in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An order's carriers (one selected) and the selected carrier's entries, newest first (/weshop/order/WsLogistics). */
public class LogisticResponse implements Serializable {
	public ActionData status;
	public ArrayList<ActionItem> companies;
	/**
	 * Created up front so that entries can be appended while the constructor parses.
	 */
	public Body body = new Body();

	public static class Body implements Serializable {
		public ArrayList<LogisticEntry> entries = new ArrayList<LogisticEntry>();
	}

	public LogisticResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		companies = ActionItem.listFrom(json.optJSONArray("Companies"));
		JSONArray entries = json.optJSONArray("Entries");
		// The null check sits in the loop condition, so nothing is added when Entries is absent.
		// An element that is not an object makes getJSONObject throw.
		for (int i = 0; entries != null && i < entries.length(); i++) {
			LogisticEntry entry = new LogisticEntry();
			entry.timestamp = entries.getJSONObject(i).optString("Time");
			entry.content = entries.getJSONObject(i).optString("Content");
			this.body.entries.add(entry);
		}
	}
}
