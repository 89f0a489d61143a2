package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to following a shop or leaving it: the actions that follow or leave it next. */
public class FavoriteResult {
	public ActionData status;
	public ActionItem favoriteAction;
	public ActionItem unfavoriteAction;

	public FavoriteResult(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		if (json.has("FollowAction"))
			favoriteAction = new ActionItem(json.getJSONObject("FollowAction"));
		if (json.has("UnfollowAction"))
			unfavoriteAction = new ActionItem(json.getJSONObject("UnfollowAction"));
	}
}
