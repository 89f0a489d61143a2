/*
 * Parses a post from JSON with empty-string defaults. Its action comes from DetailData.action, and
 * the quoted post is built only when Reply is an object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A post on a person's page; reply is the post it quotes, or null. A tap opens action. */
public class Post implements Serializable {
	public String avatarUrl;
	public String name;
	public String content;
	public String imageUrl;
	public Reply reply;
	public String extra;
	public ActionItem action;

	public Post(JSONObject json) {
		avatarUrl = json.optString("AvatarUrl");
		name = json.optString("Name");
		content = json.optString("Content");
		imageUrl = json.optString("ImageUrl");
		extra = json.optString("Extra");
		// optJSONObject gives null for a missing Action, and that null is passed on to
		// DetailData.action.
		action = DetailData.action(json.optJSONObject("Action"));
		JSONObject quoted = json.optJSONObject("Reply");
		// Without a Reply object, reply stays null, so code that reads it must check for null.
		if (quoted != null) {
			reply = new Reply();
			reply.name = quoted.optString("Name");
			reply.content = quoted.optString("Content");
			reply.imageUrl = quoted.optString("ImageUrl");
			reply.date = quoted.optString("Date");
			reply.count = quoted.optInt("Count");
		}
	}
}
