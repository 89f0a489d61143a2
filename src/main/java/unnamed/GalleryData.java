/*
 * Parses one JSON answer for a list screen into a status, title, paging, tabs and two collections
 * filled from the Sections and Images arrays. Either array may be absent, and its list then stays
 * empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a list screen (ApiClient.fetchList): its status, title, paging, the tabs
 * (categories), and either sections (pictures with text and actions) or images.
 */
public final class GalleryData {
	public ActionData response;
	public String title;
	public int totalPages;
	public PageInfo pageInfo = new PageInfo();
	public ArrayList<ActionItem> categories;
	public ArrayList<ItemGroup> sections = new ArrayList<ItemGroup>();
	public ArrayList<FeedItem> images = new ArrayList<FeedItem>();

	public GalleryData(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		// getJSONObject throws when StatusInfo is missing, failing the whole construction.
		response = new ActionData(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		// Missing paging fields default to 1, so a body without them reads as page 1 of 1.
		pageInfo.pageIndex = json.optInt("CurrentPage", 1);
		// After construction totalPages and pageInfo.pageCount always hold the same value.
		pageInfo.pageCount = totalPages = json.optInt("TotalPages", 1);
		categories = ActionItem.listFrom(json.optJSONArray("Categories"));
		JSONArray array = json.optJSONArray("Sections");
		for (int i = 0; array != null && i < array.length(); i++)
			sections.add(new ItemGroup(array.getJSONObject(i)));
		array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++)
			images.add(new FeedItem(array.getJSONObject(i)));
	}
}
