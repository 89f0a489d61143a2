package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.LayoutRelative;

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
		if (callback != null && context instanceof BaseActivity)
			((BaseActivity) context).actionCallback = callback;
		switch (item.actionType) {
		// area 02: forms, module pages, options

		// area 03: content pages

		// area 04: lists

		// area 05: nearby shops and maps

		// area 06: account

		// area 07: item detail
		case 220:
			new ItemDetailLoadTask(context, item, 1, null, null, null).execute();
			break;

		// area 08: cart and order submit

		// area 09: addresses, city, payment

		// area 10: orders

		// area 11: shop home and comments

		// area 12: messages and friends

		// area 13: coupons

		// area 14: albums and images

		// area 15: media, share, settings

		default:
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
	 * Launch from the home list of main, which passes "1" while it is active; no screen reads
	 * the state.
	 */
	public static void launchWithState(Context context, ActionItem item, String state,
			InnerItem innerItem, LayoutRelative container) {
		launch(context, item, null);
	}
}
