/*
 * Maps an action's type to the way its screen opens. Most types start a load task with the action.
 * Some start an activity directly with the action as an extra, and the rest fall through to
 * BaseActivity. Several cases cast context to Activity, so those types need an Activity context.
 * Some others add FLAG_ACTIVITY_NEW_TASK when context is not an Activity, which Android requires
 * when starting an activity from such a context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zhui.client3767042.AlbumActivity;
import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.ImageViewDialogActivity;
import cn.zhui.client3767042.component.LayoutRelative;

import java.util.ArrayList;

/**
 * Opens the screen of an action: dispatches on its type to the task that loads that screen.
 * A type with no task of its own opens BaseActivity with the action as its "ActionItem" extra,
 * where BaseActivity picks the page view for it.
 */
public final class ActionLauncher {
	/**
	 * callback, when given and context is a BaseActivity, runs when the opened screen returns.
	 */
	public static void launch(Context context, ActionItem item, ActionCallback callback) {
		// The callback replaces any one stored before. A null callback, or a context that is not a
		// BaseActivity, leaves the stored one as it was.
		if (callback != null && context instanceof BaseActivity)
			((BaseActivity) context).actionCallback = callback;
		switch (item.actionType) {
		// forms, module pages, options
		case 20201:
		case 105: // the menu's feedback: the form of its ActionID
			new ActionLaunchTask(context, item, "", 0, 1, null, null, null).execute();
			break;
		case 20202:
			new ActionTask(context, item, "", 1, null, null, null).execute();
			break;

		// content pages
		case 0:
		case 2:
		case 3:
		case 301:
			new ContentOpenTask(context, item, "", 0, null, null, null).execute();
			break;
		case 310: {
			// This case adds no NEW_TASK flag, so it needs an Activity context.
			Intent htmlMode = new Intent(context, cn.zhui.client3767042.HtmlModeActivity.class);
			htmlMode.putExtra("ActionItem", item);
			context.startActivity(htmlMode);
			break;
		}

		// lists
		case 261: // the favourites
			new FavListLoadTask(context, item, 1, null, null, null).execute();
			break;
		case 204001: // the goods of the coupon in ActionParam
			new CouponListTask(context, item, 1, null, null, null).execute();
			break;

		// nearby shops and maps
		case 281: // the nearby shops of all districts, from page 1
			// A fresh, empty CityItem list is passed on every call.
			new ShopListTask(context, item, 1, new ArrayList<CityItem>(), 1, null, null, null).execute();
			break;
		case 283: { // the places of the action's list on Google Maps (282: on the Baidu map, in BaseActivity)
			Intent map = new Intent(context, cn.zhui.client3767042.view.CListGMapView.class);
			map.putExtra("ActionItem", item);
			// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			if (!(context instanceof Activity))
				map.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(map);
			break;
		}

		// account
		case 260:
			// The action's own ActionParam goes in as the state; launchWithState passes its state
			// instead.
			new UserInfoLoadTask(context, item, item.actionParam, 1, null, null, null).execute();
			break;
		case 200009:
			new HomePageLoadTask(context, item, 1, null, null, null).execute();
			break;

		// item detail
		case 220:
			new ItemDetailLoadTask(context, item, 1, null, null, null).execute();
			break;

		// cart and order submit
		case 250:
			new ShopCartTask(context, item, 1, null, null, null).execute();
			break;
		case 230:
			new OrderSubmitTask(context, item, 1, null, null, null).execute();
			break;
		case 240:
			new SendToUserRequestTask(context, item, 1, null, null, null).execute();
			break;

		// addresses, city, payment
		case 210: // the user's receiver addresses, loaded first
			// The addresses are fetched on a new thread. A failed status shows the server's
			// message in an alert and opens nothing, and any exception is only logged. context
			// must be an Activity, since both the alert and the start cast it.
			new Thread(new Runnable() {
				public void run() {
					try {
						AddressInfo addresses = ApiClient.fetchAddressInfo(context);
						if (!addresses.status.success) {
							AlertUtil.showAlert((Activity) context, addresses.status.message, addresses.status);
							return;
						}
						// BaseActivity gets the loaded addresses as ReceiverInfo together with the
						// action.
						Intent list = new Intent(context, BaseActivity.class);
						list.putExtra("ActionItem", item);
						list.putExtra("ReceiverInfo", addresses);
						((Activity) context).startActivityForResult(list, 60234);
					} catch (Exception e) {
						ApiClient.logError("ActionLauncher", "receiver addresses", e);
					}
				}
			}).start();
			break;
		case 236: // pays the order of ActionParam "TID=n&toUID=n" with the pay types of payTypeList
			new PayTask(context, item).execute();
			break;

		// orders
		case 232: // my orders, of the FilterType in ActionParam
			new MyOrderTask(context, item, 1, null, null, null).execute();
			break;
		case 233: // the order OID=N in full
			new OrderDetailTask(context, item, 1, null, null, null).execute();
			break;
		case 234: // the logistics of the order OID=N
			new LogisticTask(context, item, 1, null, null, null).execute();
			break;
		case 244: // an order's action on the server: cancel, confirm receipt
		case 245: // refund
			new OrderActionTask(context, item).execute();
			break;

		// shop home and comments
		case 200010: // the shop home of "&shopId=" (its comment lists, 221 and 222, have no task: BaseActivity shows them)
			new ShopHomeLoader(context, item, 1, null, null, null).execute();
			break;

		// messages and friends
		case 262: // the friend feed
			new FriendDynamicLoadTask(context, item, 1, null, null, null).execute();
			break;

		// coupons
		case 275: { // my coupons
			Intent coupons = new Intent(context, cn.zhui.client3767042.MyCouponActivity.class);
			coupons.putExtra("ActionItem", item);
			if (!(context instanceof Activity))
				coupons.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(coupons);
			break;
		}

		// albums and images
		case 200007: { // the photo picker with no picks yet: the pick list holds just its trailing add cell
			Intent picker = new Intent(context, BaseActivity.class);
			ArrayList<AlbumPhoto> picks = new ArrayList<AlbumPhoto>();
			picks.add(new AlbumPhoto());
			// The single entry is typed 3, the add cell, and the picker gets the list as
			// SelectedPics.
			picks.get(0).type = 3;
			picker.putExtra("ActionItem", item);
			picker.putParcelableArrayListExtra("SelectedPics", picks);
			((Activity) context).startActivityForResult(picker, 60234);
			break;
		}
		case 214001: { // the picture gallery of the pictures in ActionParam, separated by ","
			Intent gallery = new Intent(context, AlbumActivity.class);
			gallery.putExtra("isExtends", true);
			// split gives one entry per picture: "a.jpg,b.jpg" becomes two entries, and an empty
			// ActionParam gives one empty entry.
			gallery.putExtra("piclist", item.actionParam.split(","));
			context.startActivity(gallery);
			break;
		}
		case 214002: { // the picture of SourceID in the image dialog
			Intent image = new Intent(context, ImageViewDialogActivity.class);
			image.putExtra("SourceID", item.sourceId);
			context.startActivity(image);
			break;
		}

		// media, share, settings
		case 215001: // the media player, playing the media at SourceID
		case 215002: { // the share screen for the action, under its title
			// One block serves both types; only the activity class differs.
			Intent open = new Intent(context, item.actionType == 215001 ? cn.zhui.client3767042.MediaPlayerActivity.class
					: cn.zhui.client3767042.ShareActivity.class);
			open.putExtra("ActionItem", item);
			open.putExtra("Title", item.title);
			if (!(context instanceof Activity))
				open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(open);
			break;
		}
		case 215003: // the new-content notice settings
			// The settings listener runs at once with a null view, as if it had been tapped.
			new OpenSettingsClickListener(new SettingsHolder((Activity) context)).onClick(null);
			break;

		default:
			// Started for a result when context is an Activity, so the return reaches that
			// activity. Otherwise it opens in a new task and no result comes back.
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, 60234);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * The user-info page (260) from the home list of main, which passes "1" while its state is
	 * active: the page hands the state on to its options as HideAccount.
	 */
	public static void launchWithState(Context context, ActionItem item, String state,
			InnerItem innerItem, LayoutRelative container) {
		// Differs from launch's case 260 only in the state it passes and in passing innerItem and
		// container. No callback is stored.
		new UserInfoLoadTask(context, item, state, 1, innerItem, container, null).execute();
	}
}
