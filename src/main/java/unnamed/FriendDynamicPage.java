/*
 * Parses a JSON answer body into a status, paging numbers and a list of feed entries, kept in the
 * order of the Items array; the constructor does all the work.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of /weshop/user/WsFriendDynamic: a page of the feed of the users the user follows, newest first. */
public final class FriendDynamicPage implements Serializable {
	public ActionData result;
	public final Paging paging = new Paging();
	public ArrayList<FriendDynamicItem> items = new ArrayList<FriendDynamicItem>();

	public static final class Paging implements Serializable {
		public int page;
		public int pageCount;
	}

	public FriendDynamicPage(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		// getJSONObject throws when StatusInfo is absent, so the whole parse fails rather than
		// leaving result null.
		result = new ActionData(json.getJSONObject("StatusInfo"));
		// Missing paging fields read as 0 through optInt.
		paging.page = json.optInt("CurrentPage");
		paging.pageCount = json.optInt("PageCount");
		JSONArray array = json.optJSONArray("Items");
		// A missing Items array leaves items empty; an entry that is not an object makes
		// getJSONObject throw.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FriendDynamicItem(array.getJSONObject(i)));
	}
}
