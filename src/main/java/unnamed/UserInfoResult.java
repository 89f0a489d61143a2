/*
 * Parses the reply body. The whole top-level object goes to ShopCategory, while StatusInfo must be
 * present or getJSONObject throws.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Answer of /weshop/user/WsUserInfo: the status and the logged-in user's page data. */
public class UserInfoResult implements Serializable {
	public ActionData status;
	public ShopCategory data;

	public UserInfoResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		data = new ShopCategory(json);
	}
}
