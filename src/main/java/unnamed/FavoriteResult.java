/*
 * Parses a follow answer: StatusInfo is required, and data, favoriteAction and unfavoriteAction
 * are each set only when their key is present, otherwise null, so callers must check each. Member
 * is tested with optJSONObject and the two actions with has.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a favourite request: for a member, data is the member as he now stands; for a
 * shop, the actions that follow or leave it next.
 */
public final class FavoriteResult {
	public ActionData status;
	public HomePageResult.Member data;
	public ActionItem favoriteAction;
	public ActionItem unfavoriteAction;

	public FavoriteResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		if (json.optJSONObject("Member") != null)
			data = new HomePageResult.Member(json.optJSONObject("Member"));
		if (json.has("FollowAction"))
			favoriteAction = new ActionItem(json.getJSONObject("FollowAction"));
		if (json.has("UnfollowAction"))
			unfavoriteAction = new ActionItem(json.getJSONObject("UnfollowAction"));
	}
}
