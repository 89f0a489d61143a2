/*
 * Parses a comment page response body. StatusInfo is required, and getJSONObject throws
 * JSONException without it, while Comments and PageInfo are optional. hasMore is derived, not
 * read: CurrentPage 2 of PageCount 3 gives true, 3 of 3 gives false.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a shop's comments: the status, the comments and where the page stands. */
public final class CommentPage {
	public ActionData status;
	public ArrayList<Comment> comments = new ArrayList<Comment>();
	public PageInfo pageInfo = new PageInfo();

	public static final class PageInfo {
		public int currentPage;
		public int totalPages;
		public boolean hasMore;
	}

	public CommentPage(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		JSONArray list = json.optJSONArray("Comments");
		for (int i = 0; list != null && i < list.length(); i++)
			comments.add(new Comment(list.getJSONObject(i)));
		JSONObject page = json.optJSONObject("PageInfo");
		// Without PageInfo the page fields stay 0 and hasMore stays false.
		if (page != null) {
			pageInfo.currentPage = page.optInt("CurrentPage");
			pageInfo.totalPages = page.optInt("PageCount");
			pageInfo.hasMore = pageInfo.currentPage < pageInfo.totalPages;
		}
	}
}
