/*
 * Parses like LoginResponse but also reads UserName. StatusInfo is mandatory, so a body without it
 * throws, and the other three keys fall back to defaults when missing.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /weshop/login/WsUserLoginCheck: whose login string the app holds. */
public final class LoginResult {
	public ActionData status;
	public String token;
	public int userId;
	public String userName;

	public LoginResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		token = json.optString("LoginStr");
		userId = json.optInt("UserID");
		userName = json.optString("UserName");
	}
}
