/*
 * Reads one feed entry from JSON in the constructor. Type, Nick, AvatarUrl and Time are optional,
 * but Detail is required and its absence throws. Content becomes null when missing or JSON null,
 * which the adapter uses to hide the text. Images is read in order and is empty when absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of the friend feed; type 4 is a text entry (its pictures only counted), others show theirs. */
public class FriendDynamicItem implements Serializable {
	public int type;
	public String nick;
	public String avatarUrl;
	/** "yyyy-MM-dd HH:mm:ss" */
	public String time;
	public final Detail detail = new Detail();

	public static final class Detail implements Serializable {
		/** null when the entry has no text */
		public String content;
		public ArrayList<String> images = new ArrayList<String>();
	}

	FriendDynamicItem(JSONObject json) throws Exception {
		type = json.optInt("Type");
		nick = json.optString("Nick");
		avatarUrl = json.optString("AvatarUrl");
		time = json.optString("Time");
		JSONObject d = json.getJSONObject("Detail");
		detail.content = d.isNull("Content") ? null : d.getString("Content");
		JSONArray images = d.optJSONArray("Images");
		for (int i = 0; images != null && i < images.length(); i++)
			detail.images.add(images.getString(i));
	}
}
