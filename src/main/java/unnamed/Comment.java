/*
 * Parses one comment JSON object into public fields with the opt readers, so a missing key leaves
 * a default (0, false or an empty string) instead of throwing. The Images array, when present,
 * becomes one LayoutImageItem per entry with only sourceId set.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A comment on a shop, with its author and pictures. */
public class Comment implements Serializable {
	public long commentId;
	public long userId;
	public long homepageUid;
	public String avatarUrl;
	public String nickname;
	public String time;
	public String content;
	/** 0 no badge, 1 the shop owner's badge, other values the member badge */
	public int badgeType;
	public boolean deletable;
	/** how many users approved the comment (the shop's comment list counts these) */
	public int approvalCount;
	public ArrayList<LayoutImageItem> images = new ArrayList<LayoutImageItem>();

	public Comment(JSONObject json) {
		commentId = json.optLong("CommentID");
		userId = json.optLong("UserID");
		homepageUid = json.optLong("HpUid");
		avatarUrl = json.optString("Avatar");
		nickname = json.optString("Nickname");
		time = json.optString("Time");
		content = json.optString("Content");
		badgeType = json.optInt("BadgeType");
		deletable = json.optBoolean("Deletable");
		approvalCount = json.optInt("ApprovalCount");
		// A missing or non-array Images value gives null; the loop's null check then leaves images
		// empty.
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			LayoutImageItem image = new LayoutImageItem();
			image.sourceId = pictures.optString(i);
			images.add(image);
		}
	}
}
