/*
 * Parses the reply body. StatusInfo must be present, or getJSONObject throws and the constructor
 * fails.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /passport/UserPswEdit. */
public final class ChangePasswordResponse {
	public ActionData result;

	public ChangePasswordResponse(String body) throws Exception {
		result = new ActionData(new JSONObject(body).getJSONObject("StatusInfo"));
	}
}
