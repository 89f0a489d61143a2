/*
 * Parses one JSON answer body into the page model in a single constructor pass: StatusInfo first,
 * then, only if Item is present, the item, Spec, Shop, Follow, the comments, the links and the
 * view and buy actions, in that order. The nested holders are created along with the fields, so a
 * caller can read detail, spec, shop and the rest even from a failed answer; they just keep their
 * defaults. Keys read with get throw JSONException when missing. Once Item exists, Spec, Shop,
 * Follow, ViewAction, BuyAction, Item.Url, ShopUrl and both follow actions are therefore required.
 * Keys read with opt fall back to 0, false or an empty string.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item page as /weshop/item/WsItemDetails answers it: the item, its SKUs, its shop and the
 * shop's newest comments, and the actions the page offers. A failed answer carries only result.
 */
public class DetailInfo implements Serializable {
	/**
	 * Built from StatusInfo on every parse, so it is the one field set for an answer without Item;
	 * a missing StatusInfo makes the constructor throw before anything else is read.
	 */
	public ActionData result;
	public Detail detail = new Detail();
	public Spec spec = new Spec();
	public Shop shop = new Shop();
	public Favorite favorite = new Favorite();
	public Comments comments = new Comments();
	public CommentWall commentWall = new CommentWall();
	public ArrayList<LinkItem> links = new ArrayList<LinkItem>();
	/**
	 * viewAction, buyAction and pictures stay null when the answer has no Item, unlike the holders
	 * above, which always exist.
	 */
	public LinkItem viewAction;
	public ActionItem buyAction;
	public Serializable pictures;
	/** the page shows the cart badge; CartCountTask then hides it when hideCartCount is set */
	public boolean showCartCount;
	public boolean hideCartCount;

	public DetailInfo(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		result = new ActionData(json.getJSONObject("StatusInfo"));
		// The early return leaves detail, spec, shop, favorite, comments, commentWall and links at
		// their empty defaults, and spec.skus null.
		if (!json.has("Item"))
			return;
		JSONObject item = json.getJSONObject("Item");
		detail.itemId = item.optLong("ItemID");
		detail.gid = item.optLong("GID");
		detail.title = item.optString("Title");
		detail.description = item.optString("Description");
		// Unlike the other Item keys, Url is read with get, so its absence throws.
		detail.url = new ActionItem(item.getJSONObject("Url"));
		detail.favorited = item.optBoolean("Favorited");
		detail.favCount = item.optInt("FavCount");
		JSONArray list = item.optJSONArray("Images");
		for (int i = 0; list != null && i < list.length(); i++)
			detail.imageUrls.add(list.optString(i));
		// pictures refers to the same list as detail.imageUrls, not a copy, so a change through
		// one shows in the other.
		pictures = detail.imageUrls;
		list = item.optJSONArray("Favorites");
		for (int i = 0; list != null && i < list.length(); i++)
			detail.favorites.add(new PicItem(list.getJSONObject(i)));
		// Spec, Shop and Follow sit at the top level of the answer, beside Item, not inside it.
		JSONObject o = json.getJSONObject("Spec");
		spec.hasSpec = o.optBoolean("HasSpec");
		spec.priceInfo.basePrice = o.optString("BasePrice");
		spec.priceInfo.currency = o.optString("Currency");
		list = o.optJSONArray("Rows");
		for (int i = 0; list != null && i < list.length(); i++)
			spec.rows.add(list.optString(i));
		list = o.optJSONArray("Columns");
		for (int i = 0; list != null && i < list.length(); i++)
			spec.columns.add(list.optString(i));
		list = o.optJSONArray("Skus");
		// The array has exactly the length of Skus, 0 when the key is missing, so skus is never
		// null once Item is present.
		spec.skus = new SkuInfo[list == null ? 0 : list.length()];
		for (int i = 0; i < spec.skus.length; i++)
			spec.skus[i] = list.isNull(i) ? null : new SkuInfo(list.getJSONObject(i));
		o = json.getJSONObject("Shop");
		shop.shopId = o.optLong("ShopID");
		shop.name = o.optString("Name");
		shop.hpUid = o.optLong("HpUid");
		shop.ownerId = o.optLong("OwnerID");
		shop.shopUrl = new ActionItem(o.getJSONObject("ShopUrl"));
		o = json.getJSONObject("Follow");
		favorite.favorited = o.optBoolean("Followed");
		favorite.favoriteAction = new ActionItem(o.getJSONObject("FollowAction"));
		favorite.unfavoriteAction = new ActionItem(o.getJSONObject("UnfollowAction"));
		// Comments, CommentUserID, Links and the two cart flags are optional; absent keys give an
		// empty list, 0 or false.
		list = json.optJSONArray("Comments");
		for (int i = 0; list != null && i < list.length(); i++)
			comments.items.add(new Comment(list.getJSONObject(i)));
		commentWall.userId = json.optLong("CommentUserID");
		list = json.optJSONArray("Links");
		// Links are appended in the answer's order, so index i of links is entry i of the JSON
		// array.
		for (int i = 0; list != null && i < list.length(); i++)
			links.add(new LinkItem(list.getJSONObject(i)));
		viewAction = new LinkItem(json.getJSONObject("ViewAction"));
		buyAction = new ActionItem(json.getJSONObject("BuyAction"));
		showCartCount = json.optBoolean("ShowCartCount");
		hideCartCount = json.optBoolean("HideCartCount");
	}

	public static class Detail implements Serializable {
		public long itemId;
		public long gid;
		public String title;
		public String description;
		/** the item's own page, opened after a login check */
		public ActionItem url;
		public ArrayList<String> imageUrls = new ArrayList<String>();
		public boolean favorited;
		public int favCount;
		/** the newest favoriters, at most 6 */
		public ArrayList<PicItem> favorites = new ArrayList<PicItem>();
	}

	/**
	 * The options: rows, and with hasSpec also columns, the SKU of row r and column c being
	 * skus[r * columns + c] (null where there is none); without hasSpec each row is one SKU.
	 */
	public static class Spec implements Serializable {
		public boolean hasSpec;
		public ArrayList<String> rows = new ArrayList<String>();
		public ArrayList<String> columns = new ArrayList<String>();
		public SkuInfo[] skus;
		public PriceInfo priceInfo = new PriceInfo();
	}

	public static class PriceInfo implements Serializable {
		public String basePrice;
		public String currency;
	}

	public static class Shop implements Serializable {
		public long shopId;
		public String name;
		public long hpUid;
		public long ownerId;
		public ActionItem shopUrl;
	}

	/** The user's following of the shop. */
	public static class Favorite implements Serializable {
		public boolean favorited;
		public ActionItem favoriteAction;
		public ActionItem unfavoriteAction;
	}

	/** The shop's newest comments, at most 3. */
	public static class Comments implements Serializable {
		public ArrayList<Comment> items = new ArrayList<Comment>();
	}

	/** userId: the user whose comment wall the page's comments go to */
	public static class CommentWall implements Serializable {
		public long userId;
	}
}
