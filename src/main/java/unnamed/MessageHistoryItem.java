/*
 * Holds one chat message parsed from a server JSON object. Because the opt getters supply
 * defaults, missing keys leave numbers at 0, the flag false and strings empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One message of a chat. id 0 is the row that loads earlier messages; time is
 * "yyyy-MM-dd HH:mm:ss", or "" where the list hides it; goodsId 0: no goods attached.
 */
public class MessageHistoryItem {
	public long id;
	public boolean mine;
	public String avatarUrl = "";
	public String content = "";
	public String time = "";
	public long goodsId;

	/**
	 * Keeps the field defaults: id 0, not mine, and empty strings.
	 */
	public MessageHistoryItem() {
	}

	MessageHistoryItem(JSONObject json) {
		id = json.optLong("ID");
		mine = json.optBoolean("Mine");
		avatarUrl = json.optString("AvatarUrl");
		content = json.optString("Content");
		time = json.optString("Time");
		goodsId = json.optLong("GoodsID");
	}
}
