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
		if (url == null || url.equals(""))
			return "";
		return resolveImageUrl(context, url, null) + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	public static String buildImageUrl(Context context, String url, int width) {
		return buildImageUrl(context, url, width, width);
	}

	/** A path the server gave without its host gets the server's base URL in front. */
	public static String resolveImageUrl(Context context, String url, String facebookId) {
		return url.startsWith("/") ? ServerConfig.getServerUrl(context, "") + url : url;
	}

	/**
	 * Reads a link of the app's pages: zhui://action/N (the page's action N), zhui://actiongroup/N,
	 * zhui://reload?url=..&navid=.. and "actionitems:N", which opens the server's action group N
	 * itself. Any other link is for the web view.
	 */
	public static UrlAction parseUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring("actionitems:".length());
			openActionGroup(context, action.value);
			return action;
		}
		Uri uri = Uri.parse(url);
		if (!"zhui".equals(uri.getScheme())) {
			action.openInWebView = true;
			action.url = url;
			return action;
		}
		String host = uri.getHost();
		if ("reload".equals(host)) {
			action.type = UrlActionType.RELOAD;
			action.reload = true;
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
		new Thread(new Runnable() {
			public void run() {
				try {
					String url = ServerConfig.getServerUrl(context, "") + "/weshop/index/WsActionGroup."
							+ ServerConfig.scriptExtension + "?groupId=" + Uri.encode(groupId)
							+ ServerConfig.getCommonParams(context);
					final JSONObject json = new JSONObject(HttpClient.request(context, url, 0, true, false));
					final ActionData status = new ActionData(json.getJSONObject("StatusInfo"));
					final Activity activity = MyApplication.currentActivity;
					final ArrayList<ActionItem> items = ActionItem.listFrom(json.optJSONArray("Items"));
					if (!status.success) {
						AlertUtil.showAlert(activity, status.message, status);
						return;
					}
					final String[] titles = new String[items.size()];
					for (int i = 0; i < titles.length; i++)
						titles[i] = items.get(i).title;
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

	// area 02: forms, module pages, options

	// area 03: content pages

	// area 04: lists

	// area 05: nearby shops and maps

	// area 06: account

	// area 07: item detail

	/** The body of the GET of path with the query, as every request of the item page is built. */
	private static String itemPageRequest(Context context, String path, String query) {
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "."
				+ ServerConfig.scriptExtension + "?" + query + ServerConfig.getCommonParams(context), 0, true, false);
	}

	public static ActionData deleteComment(Context context, long commentId) throws Exception {
		return new ActionData(new JSONObject(itemPageRequest(context, "/weshop/item/WsCommentDel",
				"CommentID=" + commentId)).getJSONObject("StatusInfo"));
	}

	/** Takes back the user's favourite of the item. */
	public static FavActionResponse removeFavorite(Context context, long itemId, long gid) throws Exception {
		return new FavActionResponse(itemPageRequest(context, "/weshop/item/WsUserFavDel", "ItemId=" + itemId + "&gid=" + gid));
	}

	/** Follows a shop; params are those of the page's follow action. */
	public static FavoriteResult queryFavorite(Context context, String params) throws Exception {
		return new FavoriteResult(itemPageRequest(context, "/weshop/shop/WsShopFavAdd", params));
	}

	/** Stops following the shop. */
	public static FavoriteResult fetchFavorite(Context context, long shopId) throws Exception {
		return new FavoriteResult(itemPageRequest(context, "/weshop/shop/WsShopFavDel", "ShopID=" + shopId));
	}

	/**
	 * Posts a comment to the shop's wall of the user userId, replying to the comment replyToId of
	 * replyToUserId (0: no reply); picIds lists its pictures, query is added to the request as is.
	 */
	public static CommentSubmitResult submitComment(Context context, long shopId, String text, long replyToId,
			long replyToUserId, long userId, String picIds, String query) throws Exception {
		return new CommentSubmitResult(itemPageRequest(context, "/weshop/item/WsCommentAdd", "ShopID=" + shopId
				+ "&Content=" + Uri.encode(text) + "&ReplyID=" + replyToId + "&ReplyUserID=" + replyToUserId
				+ "&UserID=" + userId + "&PicIds=" + Uri.encode(picIds) + "&" + query));
	}

	// area 08: cart and order submit

	// area 09: addresses, city, payment

	// area 10: orders

	// area 11: shop home and comments

	// area 12: messages and friends

	// area 13: coupons

	// area 14: albums and images

	// area 15: media, share, settings

}
