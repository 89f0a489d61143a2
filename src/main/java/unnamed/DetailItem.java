/*
 * Builds the model of one post from a JSON object through the static from. It calls itself on Sub,
 * so nested Sub objects become a chain of subItem objects that ends where Sub is absent. A null
 * object gives null, which is how the last subItem ends up null. Header and cover are created only
 * when their keys exist; parts, counts and footer fall back to empty or 0.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post, or a comment or repost of one: its author (header), text parts, cover picture, the post
 * it reposts (subItem), its comment and repost counts and a footer line.
 */
public class DetailItem implements Serializable {
	/** set only on a list's tag row (HeaderItem) */
	public String tagText = "";
	public Header header;
	public ArrayList<CommentPart> parts = new ArrayList<CommentPart>();
	public Cover cover;
	public DetailItem subItem;
	public int firstCount;
	public int secondCount;
	public String footerText = "";

	static DetailItem from(JSONObject json) {
		if (json == null)
			return null;
		DetailItem item = new DetailItem();
		JSONObject header = json.optJSONObject("Header");
		if (header != null) {
			item.header = new Header();
			item.header.avatarUrl = header.optString("AvatarUrl");
			item.header.title = header.optString("Title");
			// optJSONObject hands DetailData.action null when Action is missing or is not an
			// object.
			item.header.action = DetailData.action(header.optJSONObject("Action"));
		}
		JSONArray parts = json.optJSONArray("Parts");
		for (int i = 0; parts != null && i < parts.length(); i++) {
			CommentPart part = new CommentPart();
			// Each part holds the string at that index, read with optString rather than getString,
			// so an odd element does not throw.
			part.text = parts.optString(i);
			item.parts.add(part);
		}
		// Cover is tested with has, so any value under the key creates a Cover, even an empty
		// string.
		if (json.has("Cover")) {
			item.cover = new Cover();
			item.cover.url = json.optString("Cover");
		}
		item.subItem = from(json.optJSONObject("Sub"));
		item.firstCount = json.optInt("FirstCount");
		item.secondCount = json.optInt("SecondCount");
		item.footerText = json.optString("Footer");
		return item;
	}

	/** The author: avatar, name and the action that opens the author's page (or null). */
	public static class Header implements Serializable {
		public String avatarUrl = "";
		public String title = "";
		public ActionItem action;
	}

	public static class Cover implements Serializable {
		public String url = "";
	}
}
