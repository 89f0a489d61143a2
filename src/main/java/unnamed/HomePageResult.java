/*
 * Parses a member's home page answer: a required status, the member's card and the goods list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of /weshop/user/WsUserHome: a member's card and goods. */
public class HomePageResult implements Serializable {
	public ActionData status;
	public Member member;
	public ArrayList<ShopGoodsInfo> goods;

	public HomePageResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		// getJSONObject throws when StatusInfo is missing.
		status = new ActionData(json.getJSONObject("StatusInfo"));
		// An absent Member object parses as an empty one, so member is never null and its fields
		// fall back to empty strings, 0 and false.
		member = new Member(json.optJSONObject("Member") == null ? new JSONObject() : json.optJSONObject("Member"));
		// Goods may be absent, in which case listFrom receives null.
		goods = ShopGoodsInfo.listFrom(json.optJSONArray("Goods"));
	}

	/**
	 * Every field is read with an opt getter, so missing keys never throw.
	 */
	public static class Member implements Serializable {
		public String memberId;
		public String name;
		public String avatarUrl;
		public String intro;
		public int favCount;
		/** whether the viewer has favourited the member */
		public boolean favorited;

		public Member(JSONObject json) {
			memberId = json.optString("MemberID");
			name = json.optString("Name");
			avatarUrl = json.optString("Avatar");
			intro = json.optString("Intro");
			favCount = json.optInt("FavCount");
			favorited = json.optBoolean("Favorited");
		}
	}
}
