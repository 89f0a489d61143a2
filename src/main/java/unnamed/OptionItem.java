/*
 * Builds option lists from a JSON array. A null array gives an empty list, and a missing Label or
 * Value key gives an empty string.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One choice of a form field: the label shown and the value submitted. */
public class OptionItem implements Serializable {
	public String label;
	public String value;

	public static ArrayList<OptionItem> listFrom(JSONArray array) {
		ArrayList<OptionItem> options = new ArrayList<OptionItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry must be a JSON object, because optJSONObject gives null for anything else
			// and the next lines read from the result.
			JSONObject json = array.optJSONObject(i);
			OptionItem option = new OptionItem();
			option.label = json.optString("Label");
			option.value = json.optString("Value");
			options.add(option);
		}
		return options;
	}
}
