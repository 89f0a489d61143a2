package unnamed;

import org.json.JSONObject;

/** Answer of a favourite request; data is the favourited member as it now stands. */
public final class FavoriteResult {
	public ActionData status;
	public HomePageResult.Member data;

	public FavoriteResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		if (json.optJSONObject("Member") != null)
			data = new HomePageResult.Member(json.optJSONObject("Member"));
	}
}
