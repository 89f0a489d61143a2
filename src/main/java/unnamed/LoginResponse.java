package unnamed;

import org.json.JSONObject;

/** Answer of /passport/UserLogin: the status and, on success, the login string. */
public final class LoginResponse {
	public ActionData result;
	public String loginToken;

	public LoginResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ActionData(json.getJSONObject("StatusInfo"));
		loginToken = json.optString("LoginStr");
	}
}
