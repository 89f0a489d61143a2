/*
 * Parses a freight answer: StatusInfo is required, and each object of the optional Entries array
 * becomes a FreightEntry, in order. A missing array leaves entries empty, while a non-object
 * element throws.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The freight of each shop of a checkout for a receiver's city. */
public class FreightResult {
	public ActionData status;
	public ArrayList<FreightEntry> entries = new ArrayList<FreightEntry>();

	public FreightResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Entries");
		for (int i = 0; array != null && i < array.length(); i++)
			entries.add(new FreightEntry(array.getJSONObject(i)));
	}
}
