/*
 * Builds every server request as a GET URL and hands it to HttpClient.request, then parses the
 * body into a result class. The URL is the base from ServerConfig, a /weshop path, the script
 * extension, the query and, always last, the common parameters. The request methods return only
 * after HttpClient.request has produced the body, so they block their calling thread, and most of
 * them throw when parsing fails. openActionGroup starts its own thread and posts its dialog to the
 * current activity. parseUrl sorts the pages' links, and the log methods wrap android.util.Log.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import cn.zhui.client3767042.MyApplication;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's calls to its server, its logging, and the reading of links in its pages.
 */
public final class ApiClient {
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	/**
	 * Info level under the fixed ZhuiDebug tag, for callers that have no tag of their own.
	 */
	public static void log(String message) {
		Log.i("ZhuiDebug", message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Exception exception) {
		Log.e(tag, message, exception);
	}

	/** The server's image at the given size: "w" and "h" query parameters on the image URL. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// A null or empty URL returns an empty string without any lookup, so a missing picture
		// never gains a size query.
		if (url == null || url.equals(""))
			return "";
		// The separator depends on whether the given URL already has a query. "/a.jpg" at 100 by
		// 80 becomes the base, then "/a.jpg?w=100&h=80", while "/a.jpg?v=2" ends in
		// "?v=2&w=100&h=80". The check reads the original url, which resolveImageUrl only
		// prefixes, so the answer is the same either way.
		return resolveImageUrl(context, url, null) + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/**
	 * A square size: width is used for both w and h.
	 */
	public static String buildImageUrl(Context context, String url, int width) {
		return buildImageUrl(context, url, width, width);
	}

	/** A path the server gave without its host gets the server's base URL in front. */
	public static String resolveImageUrl(Context context, String url, String facebookId) {
		// Only a leading slash counts as host-relative. "/img/1.png" becomes the base from
		// getServerUrl followed by the path, and any other URL comes back unchanged.
		return url.startsWith("/") ? ServerConfig.getServerUrl(context, "") + url : url;
	}

	/**
	 * Reads a link of the app's pages: zhui://action/N (the page's action N), zhui://actiongroup/N,
	 * zhui://reload?url=..&navid=.. and "actionitems:N", which opens the server's action group N
	 * itself. Any other link is for the web view.
	 */
	public static UrlAction parseUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		// This prefix is checked before URI parsing and has a side effect: the group starts
		// loading at once, whatever the caller does with the returned action. For
		// "actionitems:12", value is "12".
		if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring("actionitems:".length());
			openActionGroup(context, action.value);
			return action;
		}
		Uri uri = Uri.parse(url);
		// The comparison puts the constant first, so a URI with no scheme, where getScheme is
		// null, also goes to the web view with the full URL.
		if (!"zhui".equals(uri.getScheme())) {
			action.openInWebView = true;
			action.url = url;
			return action;
		}
		String host = uri.getHost();
		if ("reload".equals(host)) {
			action.type = UrlActionType.RELOAD;
			action.reload = true;
			// A missing url or navid parameter becomes an empty string instead of null, so readers
			// of a reload action need no null check.
			action.url = uri.getQueryParameter("url") == null ? "" : uri.getQueryParameter("url");
			action.navId = uri.getQueryParameter("navid") == null ? "" : uri.getQueryParameter("navid");
		} else {
			action.type = "actiongroup".equals(host) ? UrlActionType.ACTIONGROUP : UrlActionType.ACTION;
			action.value = uri.getLastPathSegment();
		}
		return action;
	}

	/** Loads the server's action group and lets the user pick one of its actions. */
	private static void openActionGroup(final Context context, final String groupId) {
		// Runs on its own thread because the request blocks. The method returns at once, and any
		// failure, a malformed answer included, is only logged.
		new Thread(new Runnable() {
			public void run() {
				try {
					// groupId is encoded here because it comes straight from the link text.
					String url = ServerConfig.getServerUrl(context, "") + "/weshop/index/WsActionGroup."
							+ ServerConfig.scriptExtension + "?groupId=" + Uri.encode(groupId)
							+ ServerConfig.getCommonParams(context);
					final JSONObject json = new JSONObject(HttpClient.request(context, url, 0, true, false));
					final ActionData status = new ActionData(json.getJSONObject("StatusInfo"));
					// The dialog belongs to whichever activity is current when the answer arrives,
					// which may differ from context.
					final Activity activity = MyApplication.currentActivity;
					final ArrayList<ActionItem> items = ActionItem.listFrom(json.optJSONArray("Items"));
					// A failed status shows the server's message and returns before any titles are
					// built.
					if (!status.success) {
						AlertUtil.showAlert(activity, status.message, status);
						return;
					}
					// Titles are copied in item order, so the index the dialog reports in which is
					// also the index into items.
					final String[] titles = new String[items.size()];
					for (int i = 0; i < titles.length; i++)
						titles[i] = items.get(i).title;
					// The dialog must be built on the UI thread, so it is posted there. json,
					// titles and items are final so that the inner classes can capture them.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							new AlertDialog.Builder(activity).setTitle(json.optString("Title"))
									.setItems(titles, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											ActionLauncher.launch(activity, items.get(which), null);
										}
									}).show();
						}
					});
				} catch (Exception e) {
					logError("ApiClient", "action group " + groupId, e);
				}
			}
		}).start();
	}

	// forms, module pages, options
	/** The server form of the action (ItemList); param is appended to the query as it is. */
	public static ItemList loadAction(Context context, int zid, int actionId, String sourceId, String param,
			ActionItem item, boolean secret) throws Exception {
		// sourceId is encoded but param is not, so param must already be escaped and begin with &.
		// The cache time is the action's own, and formBody turns a null body into an exception.
		return new ItemList(formBody(context, ServerConfig.getServerUrl(context, item.serverType)
				+ "/weshop/action/WsFormShow." + ServerConfig.scriptExtension + "?ZID=" + zid + "&ActionID=" + actionId
				+ "&SourceID=" + Uri.encode(sourceId) + param + ServerConfig.getCommonParams(context), item.cacheTime, secret));
	}

	/** The module page of the action; param is appended to the query as it is. */
	public static ModulePage fetchModulePage(Context context, int actionId, String param) throws Exception {
		// Passes cache time 0 and no secret flag. Through formBody, 0 still turns the cache flag
		// on, because that flag is cacheTime >= 0.
		return new ModulePage(formBody(context, ServerConfig.getServerUrl(context, "") + "/weshop/action/WsModulePage."
				+ ServerConfig.scriptExtension + "?ActionID=" + actionId + param + ServerConfig.getCommonParams(context), 0, false));
	}

	/** The body of a form, module or list request; no answer throws with the load failure message. */
	private static String formBody(Context context, String url, int cacheTime, boolean secret) throws Exception {
		// The fourth argument is derived: any cacheTime of 0 or more turns it on, and only a
		// negative one turns it off. An action with cacheTime -1 passed by loadAction sends false.
		String body = HttpClient.request(context, url, cacheTime, cacheTime >= 0, secret);
		// Only null counts as failure. Any other body, even one that is not JSON, goes on to the
		// parser.
		if (body == null)
			throw new Exception(context.getString(cn.zhui.client3767042.R.string.load_failed));
		return body;
	}

	// content pages
	/**
	 * The page of an action (WsHtmlPage): an article, a product, a post, a person or a full-screen
	 * web page, found by sourceId or else actionId. noOptimize 1 asks for the article's HTML as
	 * written, 0 for it fitted to width pixels; noCache skips the action's cache time.
	 */
	public static HtmlPage fetchHtmlPage(Context context, int zid, int actionId, String sourceId, String param,
			int page, int noOptimize, String navId, String refresh, int width, ActionItem item, boolean noCache)
			throws Exception {
		// param gets an & in front only when it lacks one, so "Tab=2" and "&Tab=2" both end up as
		// "&Tab=2". navId and sourceId are encoded, but refresh and param are not.
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/weshop/content/WsHtmlPage."
				+ ServerConfig.scriptExtension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID="
				+ Uri.encode(sourceId) + "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId)
				+ "&Refresh=" + refresh + "&Width=" + width + (param.startsWith("&") ? "" : "&") + param
				+ ServerConfig.getCommonParams(context);
		// noCache set to true sends false as the cache flag. The action's cacheTime is passed
		// either way.
		return new HtmlPage(new JSONObject(HttpClient.request(context, url, item.cacheTime, !noCache, false)));
	}

	/** Page pageNo of the replies whose key a post's comment or repost list gave (WsDetailReplies). */
	public static HtmlPage fetchDetail(Context context, String key, int pageNo, boolean noCache) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/weshop/content/WsDetailReplies."
				+ ServerConfig.scriptExtension + "?Key=" + Uri.encode(key) + "&Page=" + pageNo
				+ ServerConfig.getCommonParams(context);
		// Cache time 0, with the cache flag taken from noCache as in fetchHtmlPage.
		return new HtmlPage(new JSONObject(HttpClient.request(context, url, 0, !noCache, false)));
	}

	// lists
	/** A page of the list that item's ActionParam names (the list screens); extra is added to the query. */
	public static GalleryData fetchList(Context context, ActionItem item, String keyword, int page, int mode, String extra)
			throws Exception {
		// The query starts with the action's ActionParam as stored. The page number and extra
		// follow unencoded, so extra must carry its own leading &.
		return new GalleryData(formBody(context, ServerConfig.getServerUrl(context, "") + "/weshop/list/WsListPage."
				+ ServerConfig.scriptExtension + "?" + item.actionParam + "&CurrentPage=" + page + extra
				+ ServerConfig.getCommonParams(context), 0, false));
	}

	/** A page of the goods a coupon can be used on (param names the coupon). */
	public static CouponResponse getGoodsList(Context context, String param, int page, int size) throws Exception {
		// param opens the query unencoded, and the paging values follow it. This call does not go
		// through formBody, so a null body reaches CouponResponse as it is.
		return new CouponResponse(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/coupon/WsCouponGoodsList."
				+ ServerConfig.scriptExtension + "?" + param + "&CurrentPage=" + page + "&PageSize=" + size
				+ ServerConfig.getCommonParams(context), 0, true, false));
	}

	// nearby shops and maps
	/** A page of the shop locations in district cityId (0: all) whose name or address holds keyword. */
	public static ShopListResult getAroundShops(Context context, int cityId, String keyword, int page, int size) throws Exception {
		// keyword is encoded, so free text can be searched. The cache flag is off here, unlike the
		// coupon list.
		return new ShopListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/shoploc/WsLocList."
				+ ServerConfig.scriptExtension + "?CityID=" + cityId + "&Keyword=" + Uri.encode(keyword) + "&CurrentPage=" + page
				+ "&PageSize=" + size + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** The places of a map action (its ActionParam names them): list sections, each with its MapItem. */
	public static GalleryData fetchMapList(Context context, ActionItem item) throws Exception {
		// Unlike fetchList, this skips formBody, so a null body is handed to GalleryData as it is
		// instead of becoming the load-failed exception.
		return new GalleryData(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/shoploc/WsLocMap."
				+ ServerConfig.scriptExtension + "?" + item.actionParam + ServerConfig.getCommonParams(context), 0, false, false));
	}

	// account
	/** The logged-in user's page data (/weshop/user/WsUserInfo). */
	public static UserInfoResult fetchUserInfo(Context context) throws Exception {
		// No query of its own: the common parameters follow the ? directly. The cache flag is on
		// and secret is off.
		return new UserInfoResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsUserInfo."
				+ ServerConfig.scriptExtension + "?" + ServerConfig.getCommonParams(context), 0, true, false));
	}

	/** A member's home page (/weshop/user/WsUserHome); param is the action's "&hpUid=N". */
	public static HomePageResult getHomePage(Context context, String param, int page, int size) throws Exception {
		// param goes after the paging values unencoded, so it needs the leading & that "&hpUid=N"
		// has.
		return new HomePageResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsUserHome."
				+ ServerConfig.scriptExtension + "?CurrentPage=" + page + "&PageSize=" + size + param
				+ ServerConfig.getCommonParams(context), 0, true, false));
	}

	/** Favourites the member for the logged-in user (/weshop/user/WsMemberFavAdd). */
	public static FavoriteResult addMemberFavorite(Context context, String memberId) throws Exception {
		// memberId is a string, so it is encoded before it goes into the query.
		return new FavoriteResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsMemberFavAdd."
				+ ServerConfig.scriptExtension + "?MemberID=" + Uri.encode(memberId) + ServerConfig.getCommonParams(context), 0, true, false));
	}

	// item detail

	/** The body of the GET of path with the query, as every request of the item page is built. */
	private static String itemPageRequest(Context context, String path, String query) {
		// Adds the dot, the extension and the ? between path and query, so callers pass a path
		// without an extension and a query without a ?. "/weshop/item/WsCommentDel" with
		// "CommentID=7" gives the base, then "/weshop/item/WsCommentDel.", the extension,
		// "?CommentID=7" and the common parameters. Every item-page call has the cache flag on and
		// secret off.
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "."
				+ ServerConfig.scriptExtension + "?" + query + ServerConfig.getCommonParams(context), 0, true, false);
	}

	public static ActionData deleteComment(Context context, long commentId) throws Exception {
		// Only the StatusInfo part of the answer is kept, and a missing StatusInfo throws
		// JSONException.
		return new ActionData(new JSONObject(itemPageRequest(context, "/weshop/item/WsCommentDel",
				"CommentID=" + commentId)).getJSONObject("StatusInfo"));
	}

	/** Takes back the user's favourite of the item. */
	public static FavActionResponse removeFavorite(Context context, long itemId, long gid) throws Exception {
		// Both ids go into the query as plain numbers, for example "ItemId=3&gid=8".
		return new FavActionResponse(itemPageRequest(context, "/weshop/item/WsUserFavDel", "ItemId=" + itemId + "&gid=" + gid));
	}

	/** Follows a shop; params are those of the page's follow action. */
	public static FavoriteResult addShopFavorite(Context context, String params) throws Exception {
		// params becomes the whole query unencoded, so it must already be a valid, escaped query
		// string.
		return new FavoriteResult(itemPageRequest(context, "/weshop/shop/WsShopFavAdd", params));
	}

	/** Stops following the shop. */
	public static FavoriteResult removeShopFavorite(Context context, long shopId) throws Exception {
		return new FavoriteResult(itemPageRequest(context, "/weshop/shop/WsShopFavDel", "ShopID=" + shopId));
	}

	/**
	 * Posts a comment to the shop's wall of the user userId, replying to the comment replyToId of
	 * replyToUserId (0: no reply); picIds lists its pictures, query is added to the request as is.
	 */
	public static CommentSubmitResult submitComment(Context context, long shopId, String text, long replyToId,
			long replyToUserId, long userId, String picIds, String query) throws Exception {
		// text and picIds are encoded, and the ids are plain numbers. query is joined by an &
		// placed here, so it should not bring one of its own.
		return new CommentSubmitResult(itemPageRequest(context, "/weshop/item/WsCommentAdd", "ShopID=" + shopId
				+ "&Content=" + Uri.encode(text) + "&ReplyID=" + replyToId + "&ReplyUserID=" + replyToUserId
				+ "&UserID=" + userId + "&PicIds=" + Uri.encode(picIds) + "&" + query));
	}

	// cart and order submit
	/** The session user's cart by shop. */
	public static ShopCartResponse getShopCart(Context context) throws Exception {
		// No query of its own: orderUrl puts the common parameters right after the ?. The cart
		// calls have the cache flag on.
		return new ShopCartResponse(HttpClient.request(context, orderUrl(context, "WsShopCartList", ""), 0, true, false));
	}

	/** Sets the count of the cart's line of goods itemId; 0 takes the line out. */
	public static ActionData updateCart(Context context, int itemId, int count) throws Exception {
		// Only StatusInfo is read from the answer, so the caller does not get the new count back.
		return new ActionData(new JSONObject(HttpClient.request(context,
				orderUrl(context, "WsShopCartEdit", "ItemID=" + itemId + "&Num=" + count), 0, true, false))
				.getJSONObject("StatusInfo"));
	}

	/** The checkout of the cart lines of cartId (goods ids, comma separated). */
	public static OrderCartResponse getOrderCart(Context context, String cartId) throws Exception {
		// cartId is encoded, so the commas between goods ids are sent as %2C.
		return new OrderCartResponse(HttpClient.request(context,
				orderUrl(context, "WsOrderCartConfirm", "CartID=" + Uri.encode(cartId)), 0, true, false));
	}

	/** A buy-now order priced for count pieces sent to receiverId. */
	public static PriceResult fetchPrice(Context context, String identity, int count, long receiverId, long skuId)
			throws Exception {
		// identity is encoded, and the other values are plain numbers. Identity "A1", count 2,
		// receiver 5 and sku 9 give "ItemID=A1&Count=2&ReceiverId=5&SkuId=9".
		return new PriceResult(HttpClient.request(context, orderUrl(context, "WsOrderPrice", "ItemID="
				+ Uri.encode(identity) + "&Count=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId), 0, true, false));
	}

	/** The session user's receiver addresses. */
	public static AddressInfo fetchAddressInfo(Context context) throws Exception {
		// Builds its URL by hand because orderUrl is fixed to /weshop/order and the receiver list
		// lives under /weshop/user.
		return new AddressInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsReceiverList." + ServerConfig.scriptExtension + "?" + ServerConfig.getCommonParams(context),
				0, true, false));
	}

	/**
	 * Shared by the cart, checkout and order calls. name carries no extension and query no leading
	 * ?, since this method adds both.
	 */
	private static String orderUrl(Context context, String name, String query) {
		return ServerConfig.getServerUrl(context, "") + "/weshop/order/" + name + "." + ServerConfig.scriptExtension + "?"
				+ query + ServerConfig.getCommonParams(context);
	}


	// addresses, city, payment
	/** The regions under parentId (1: the provinces). */
	public static CityListResult fetchCityList(Context context, int parentId) throws Exception {
		// parentId goes in as a plain number, with the cache flag on.
		return new CityListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsCityList."
				+ ServerConfig.scriptExtension + "?ParentID=" + parentId + ServerConfig.getCommonParams(context), 0, true, false));
	}

	/** Saves a changed receiver address of the user, its default flag too. */
	public static ActionData updateReceiverAddress(Context context, ReceiverAddress a) throws Exception {
		// Every text field is encoded, while the ids and isDefault are not. All fields are sent on
		// every save, so unchanged fields must still hold their current values.
		return new ActionData(new JSONObject(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsReceiverEdit." + ServerConfig.scriptExtension + "?ID=" + a.id + "&Province=" + a.provinceId
				+ "&City=" + a.cityId + "&District=" + a.districtId + "&postCode=" + Uri.encode(a.postCode) + "&address="
				+ Uri.encode(a.address) + "&receiverName=" + Uri.encode(a.receiverName) + "&mobileNumber="
				+ Uri.encode(a.mobileNumber) + "&IsDefault=" + a.isDefault + ServerConfig.getCommonParams(context), 0, true, false))
				.getJSONObject("StatusInfo"));
	}

	/** A spinner dialog with the message, shown at once. */
	public static android.app.Dialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		// Indeterminate, so no progress value is needed; cancelable decides whether the back key
		// dismisses it.
		return android.app.ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** A pay result; closing it ends the pay screen. */
	public static void showAlert(cn.zhui.client3767042.PaylistActivity activity, String title, String message, int icon) {
		// icon is a drawable resource id for setIcon. Only the positive button carries
		// PayResultDismissListener.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.zhui.client3767042.R.string.ok, new PayResultDismissListener(activity)).show();
	}

	// orders
	/** A page of the user's orders; param is the action's "FilterType=N" (none: all orders). */
	public static MyOrderResponse getMyOrders(Context context, String param, int size, int page) throws Exception {
		// param opens the query, with page size and page number after it. The order list, detail,
		// logistics and action calls all have the cache flag off.
		return new MyOrderResponse(HttpClient.request(context, orderUrl(context, "WsOrderList", param + "&PageSize=" + size
				+ "&CurrentPage=" + page), 0, false, false));
	}

	/** The order of param ("OID=N") in full. */
	public static OrderDetailResponse getOrderDetail(Context context, String param) throws Exception {
		// param becomes the whole query, unencoded.
		return new OrderDetailResponse(HttpClient.request(context, orderUrl(context, "WsOrderDetail", param), 0, false, false));
	}

	/** The carriers of the order of param ("OID=N", "&Company=K" picks one) and that carrier's entries. */
	public static LogisticResponse queryLogistics(Context context, String param) throws Exception {
		// param is passed through unencoded, so a carrier picked with "&Company=K" must already be
		// escaped.
		return new LogisticResponse(HttpClient.request(context, orderUrl(context, "WsLogistics", param), 0, false, false));
	}

	/** Cancels, refunds or confirms the receipt of an order, as param ("OID=N&Op=...") says. */
	public static ActionData changeOrder(Context context, String param) throws Exception {
		// Only the status comes back, and a missing StatusInfo throws JSONException.
		return new ActionData(new JSONObject(HttpClient.request(context, orderUrl(context, "WsOrderAction", param), 0, false,
				false)).getJSONObject("StatusInfo"));
	}

	// shop home and comments
	/** A page of the shop's comments, the most approved first (/weshop/item/WsCommentList). */
	public static CommentPage fetchComments(Context context, long shopId, int page, int size) throws Exception {
		// The two shop lists differ only in Sort=best, which fetchOtherComments leaves out.
		return getComments(context, "ShopID=" + shopId + "&Sort=best", page, size);
	}

	/** A page of the shop's comments, the newest first. */
	public static CommentPage fetchOtherComments(Context context, long shopId, int page, int size) throws Exception {
		return getComments(context, "ShopID=" + shopId, page, size);
	}

	/** A page of the comments that query asks for (ShopID, and self=1 for the user's own only). */
	public static CommentPage getComments(Context context, String query, int page, int size) throws Exception {
		// The paging values are added with their own &, so query should not end with one.
		return new CommentPage(itemPageRequest(context, "/weshop/item/WsCommentList", query + "&CurrentPage=" + page
				+ "&PageSize=" + size));
	}

	// messages and friends
	/** A page of the session user's conversations. */
	public static MessageLastResult getLastMessages(Context context, int pageSize, int page) throws Exception {
		// userRequest supplies the path, extension and common parameters.
		return new MessageLastResult(userRequest(context, "WsMsgLastList", "PageSize=" + pageSize + "&CurrentPage=" + page));
	}

	/** A page of the session user's chat with userId, newest first; the other's messages are then read. */
	public static MessageHistoryResult getMessageHistory(Context context, long userId, int pageSize, int page) throws Exception {
		return new MessageHistoryResult(userRequest(context, "WsMsgHistory", "toUID=" + userId + "&PageSize=" + pageSize
				+ "&CurrentPage=" + page));
	}

	/** A page of the feed of the users the session user follows. */
	public static FriendDynamicPage getFriendDynamic(Context context, int page, int pageSize) throws Exception {
		// The argument order is page before pageSize here, the reverse of getLastMessages and
		// getMessageHistory.
		return new FriendDynamicPage(userRequest(context, "WsFriendDynamic", "CurrentPage=" + page + "&PageSize=" + pageSize));
	}

	/**
	 * Like orderUrl, but under /weshop/user, and it sends the request at once with the cache flag
	 * and secret off.
	 */
	private static String userRequest(Context context, String name, String query) {
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/" + name + "."
				+ ServerConfig.scriptExtension + "?" + query + ServerConfig.getCommonParams(context), 0, false, false);
	}

}
