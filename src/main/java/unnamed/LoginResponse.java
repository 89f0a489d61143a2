/*
 * Parses a login answer. StatusInfo is required and throws if missing, while LoginStr and UserID
 * are optional and read as empty text and 0 when absent.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /passport/UserLogin: the status and, on success, the login string and user id. */
public final class LoginResponse {
	public ActionData result;
	public String loginToken;
	public int userId;

	public LoginResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ActionData(json.getJSONObject("StatusInfo"));
		loginToken = json.optString("LoginStr");
		userId = json.optInt("UserID");
	}
}
