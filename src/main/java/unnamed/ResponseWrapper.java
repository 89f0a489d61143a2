/*
 * Parses a body whose StatusInfo is required and throws when absent. The Options array is passed
 * to OptionItem.listFrom even when it is missing and null.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The server's catalog answer: the choices for a select ("Options"). */
public class ResponseWrapper {
	public ActionData status;
	public ArrayList<OptionItem> options;

	public ResponseWrapper(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		options = OptionItem.listFrom(json.optJSONArray("Options"));
	}
}
