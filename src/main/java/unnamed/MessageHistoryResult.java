/*
 * Parses the history response body. StatusInfo is required, and its absence throws and fails the
 * whole parse. The page counts default to 0, and a missing Messages or Goods array leaves that
 * list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answer of /weshop/user/WsMsgHistory: a page of a chat's messages, newest first, with the goods
 * they show.
 */
public final class MessageHistoryResult {
	public ActionData status;
	public ArrayList<MessageHistoryItem> messages = new ArrayList<MessageHistoryItem>();
	public ArrayList<MessageImage> goods = new ArrayList<MessageImage>();
	/**
	 * Final and always present; both counts stay 0 when their keys are absent.
	 */
	public final PageInfo pageInfo = new PageInfo();

	public static final class PageInfo {
		public int pageCount;
		public int totalCount;
	}

	/**
	 * Entries are added in array order, so the server's newest-first order is kept. A non-object
	 * entry in either array makes getJSONObject throw.
	 */
	public MessageHistoryResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		pageInfo.pageCount = json.optInt("PageCount");
		pageInfo.totalCount = json.optInt("TotalCount");
		JSONArray array = json.optJSONArray("Messages");
		for (int i = 0; array != null && i < array.length(); i++)
			messages.add(new MessageHistoryItem(array.getJSONObject(i)));
		array = json.optJSONArray("Goods");
		for (int i = 0; array != null && i < array.length(); i++)
			goods.add(new MessageImage(array.getJSONObject(i)));
	}
}
