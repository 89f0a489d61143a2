/*
 * Parses one JSON object into the user, an optional address, five optional sections and an
 * optional goods list. The user object always exists and keeps empty strings when User is missing.
 * Address, each section and goods stay null when their keys are absent, so readers must check
 * them. Section.from builds each section from its own object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the user-info page shows: the user, the default address, and the page's sections (each
 * an action and/or goods entries; a section the server leaves out is null).
 */
public class ShopCategory implements Serializable {
	public User user = new User();
	public Address address;
	public Section bannerSection;
	public Section linkSection;
	public Section footerSection;
	public Section goodsSection;
	public Section altSection;
	public Goods goods;

	public ShopCategory(JSONObject json) {
		JSONObject u = json.optJSONObject("User");
		if (u != null) {
			user.uid = u.optString("UserID");
			user.name = u.optString("UserName");
			user.avatarUrl = u.optString("Avatar");
		}
		JSONObject a = json.optJSONObject("Address");
		if (a != null) {
			address = new Address();
			// When Address is present but a key is missing, optString gives an empty string, not
			// null.
			address.name = a.optString("Name");
			address.phone = a.optString("Phone");
			address.detail = a.optString("Detail");
		}
		bannerSection = Section.from(json.optJSONObject("Banner"));
		linkSection = Section.from(json.optJSONObject("Link"));
		footerSection = Section.from(json.optJSONObject("Footer"));
		goodsSection = Section.from(json.optJSONObject("GoodsSection"));
		altSection = Section.from(json.optJSONObject("AltSection"));
		// Goods is created only for a present array, and then its items list is non-null, though
		// it may be empty.
		if (json.optJSONArray("Goods") != null) {
			goods = new Goods();
			goods.items = ShopGoodsInfo.listFrom(json.optJSONArray("Goods"));
		}
	}

	public static class User implements Serializable {
		public String uid = "";
		public String name = "";
		public String avatarUrl = "";
	}

	public static class Address implements Serializable {
		public String name;
		public String phone;
		public String detail;
	}

	public static class Section implements Serializable {
		public ActionItem action;
		public ArrayList<ShopGoodsInfo> goods;

		/**
		 * Returns null for a missing object. Otherwise the action is set only when an Action
		 * object exists, while goods is always a list, empty when Goods is missing.
		 */
		static Section from(JSONObject json) {
			if (json == null)
				return null;
			Section section = new Section();
			if (json.optJSONObject("Action") != null)
				section.action = new ActionItem(json.optJSONObject("Action"));
			section.goods = ShopGoodsInfo.listFrom(json.optJSONArray("Goods"));
			return section;
		}
	}

	public static class Goods implements Serializable {
		public ArrayList<ShopGoodsInfo> items;
	}
}
