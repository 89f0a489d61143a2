/*
 * Parses the pay answer. StatusInfo is required, and getJSONObject throws without it; PayInfo and
 * SignKey fall back to empty strings.
 */
package unnamed;

import org.json.JSONObject;

/** Answer to /pay/PayGet: what the pay plug-in is given, and the key its reply is checked with. */
public class PayResponse {
	public ActionData status;
	public String payInfo;
	public String signKey;

	public PayResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		payInfo = json.optString("PayInfo");
		signKey = json.optString("SignKey");
	}
}
