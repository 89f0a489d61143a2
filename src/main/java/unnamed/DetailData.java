/*
 * Parses a page body JSON object into optional parts: product sections, images, a main item, reply
 * lists, two action links and posts. Each object part goes through a from or action helper that
 * maps a missing or non-object key to null. Arrays become empty lists instead. Section and Replies
 * are built by static factories that return null for a missing object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The body of a page (HtmlPage.uiData): the HTML of an article or person page, a product's parts,
 * a post with its comments and reposts, a person's posts, or a page of more replies. Parts the
 * answer lacks stay null.
 */
public class DetailData implements Serializable {
	public String html;
	public Section product;
	public Section secondSection;
	public Section thirdSection;
	public Section photoSection;
	public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
	public DetailItem mainItem;
	public Replies commentSection;
	public Replies repostSection;
	public Replies replies;
	public ActionItem repostLink;
	public ActionItem commentLink;
	public ArrayList<Post> posts = new ArrayList<Post>();

	public DetailData(JSONObject json) {
		// optString gives an empty string when Html is missing, so html is never null.
		html = json.optString("Html");
		product = Section.from(json.optJSONObject("Product"));
		secondSection = Section.from(json.optJSONObject("Second"));
		thirdSection = Section.from(json.optJSONObject("Third"));
		photoSection = Section.from(json.optJSONObject("Photo"));
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++)
			images.add(new ImageItem(array.optJSONObject(i)));
		mainItem = DetailItem.from(json.optJSONObject("Main"));
		commentSection = Replies.from(json.optJSONObject("Comments"));
		repostSection = Replies.from(json.optJSONObject("Reposts"));
		replies = Replies.from(json.optJSONObject("Replies"));
		repostLink = action(json.optJSONObject("RepostLink"));
		commentLink = action(json.optJSONObject("CommentLink"));
		// The same local array is reused for Posts, and each element goes to the Post constructor.
		array = json.optJSONArray("Posts");
		for (int i = 0; array != null && i < array.length(); i++)
			posts.add(new Post(array.optJSONObject(i)));
	}

	/**
	 * Shared by the parser and Section. It maps a missing object to null instead of an empty
	 * ActionItem, so callers can test whether a link exists.
	 */
	static ActionItem action(JSONObject json) {
		return json == null ? null : new ActionItem(json);
	}

	/** A part of a product page: the product itself, a section, a button bar or the photo part. */
	public static class Section implements Serializable {
		public ActionItem action;
		public String title;
		public String subtitle;
		public String text;
		public String detail;
		public String price;
		public String originalPrice;
		public String note;
		public String remark;
		public String extra;
		public String imageUrl;
		public String icon;
		public String[] pictures;
		public Button button;

		static Section from(JSONObject json) {
			if (json == null)
				return null;
			Section s = new Section();
			s.action = action(json.optJSONObject("Action"));
			s.title = json.optString("Title");
			s.subtitle = json.optString("SubTitle");
			s.text = json.optString("Text");
			s.detail = json.optString("Detail");
			s.price = json.optString("Price");
			s.originalPrice = json.optString("OriginalPrice");
			s.note = json.optString("Note");
			s.remark = json.optString("Remark");
			s.extra = json.optString("Extra");
			s.imageUrl = json.optString("ImageUrl");
			s.icon = json.optString("Icon");
			JSONArray array = json.optJSONArray("Pictures");
			// The array length fixes the size, so a missing Pictures gives an empty array, never
			// null. array is only dereferenced when that length is above 0.
			s.pictures = new String[array == null ? 0 : array.length()];
			for (int i = 0; i < s.pictures.length; i++)
				s.pictures[i] = array.optString(i);
			JSONObject button = json.optJSONObject("Button");
			// Without a Button object the field stays null. With one, missing keys give false, an
			// empty label and style 0.
			if (button != null) {
				s.button = new Button();
				s.button.visible = button.optBoolean("Visible");
				s.button.disabled = button.optBoolean("Disabled");
				s.button.label = button.optString("Label");
				s.button.style = button.optInt("Style");
			}
			return s;
		}
	}

	/** A button of a product page; style 0, 1 or 2 picks its background. */
	public static class Button implements Serializable {
		public boolean visible;
		public boolean disabled;
		public String label;
		public int style;
	}

	/** Rows of a post's comments or reposts; extraParts is the key of the rows that follow, or null. */
	public static class Replies implements Serializable {
		public ArrayList<DetailItem> items = new ArrayList<DetailItem>();
		public String extraParts;

		static Replies from(JSONObject json) {
			if (json == null)
				return null;
			Replies r = new Replies();
			JSONArray array = json.optJSONArray("Items");
			for (int i = 0; array != null && i < array.length(); i++)
				r.items.add(DetailItem.from(array.optJSONObject(i)));
			// has() tells an absent More key (null) from a present one. A present JSON null still
			// becomes the text "null" through optString.
			r.extraParts = json.has("More") ? json.optString("More") : null;
			return r;
		}
	}
}
