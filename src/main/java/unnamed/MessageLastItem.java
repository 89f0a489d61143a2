/*
 * Parses one conversation entry of the list response. Absent keys give 0 for the id and the unread
 * count, and empty strings for the texts.
 */
package unnamed;

import org.json.JSONObject;

/** One conversation: id is the other user's, time that of its newest message. */
public class MessageLastItem {
	public long id;
	public String title;
	public int unreadCount;
	public String summary;
	public String time;
	public String avatarUrl;

	MessageLastItem(JSONObject json) {
		id = json.optLong("ID");
		title = json.optString("Title");
		unreadCount = json.optInt("UnreadCount");
		summary = json.optString("Summary");
		time = json.optString("Time");
		avatarUrl = json.optString("AvatarUrl");
	}
}
