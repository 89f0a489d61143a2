/*
 * Shows a member's home page and keeps it in step with the server. `bind` stores the activity and
 * action, builds the `PersonalCenterContext` that draws the card and the goods, and renders the
 * first result through `show`. A tap on the status button runs `PersonalCenterLoadTask` on a new
 * thread. When a launched screen returns, the page reloads only if `setNeedRefresh(true)` was
 * called before. `refreshData` fetches the page in the background, posts `show` on success, and
 * always posts `PersonalCenterHideTask` to hide the loading view.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.HomePageResult;
import unnamed.PersonalCenterContext;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterRefreshTask;

/**
 * A member's home page (HomePageLoadTask, action 200009 "&hpUid=N"): the card (avatar, name, intro,
 * how often the member is favourited with the button to favourite them), and their goods, two to a row. After a
 * goods entry was opened, the page reloads when that screen returns.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem action;
	/**
	 * Created with no looper argument, so it posts to the thread that builds the view, which is
	 * the thread that may touch its views.
	 */
	private final Handler handler = new Handler();
	/**
	 * Shared with the load tasks through `getState`; it holds the member and favourite state those
	 * tasks read and change.
	 */
	private final State state = new State();
	/**
	 * Set from outside by `setNeedRefresh` and cleared by `refreshData`, so one return from a
	 * launched screen causes at most one reload.
	 */
	private boolean needRefresh;
	private PersonalCenterContext goodsContext;

	/**
	 * Plain public fields with no locking; tasks on other threads read and write them directly.
	 */
	public static class State {
		/** the member as the page was opened */
		public HomePageResult.Member request;
		/** whether the viewer favourited the member */
		public boolean loaded;
		/** how often the member is favourited */
		public int loadCount;
		/** the member as last answered */
		public HomePageResult.Member info;
	}

	public WeShopPersonalCenterView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_personal_center, this);
	}

	public void bind(BaseActivity activity, ActionItem action, HomePageResult result) {
		this.activity = activity;
		this.action = action;
		goodsContext = new PersonalCenterContext(activity, this);
		// `request` keeps the member from the first bind, while `show` replaces `info` on every
		// load.
		state.request = result.member;
		show(result);
		findViewById(R.id.pc_status).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Every tap starts its own thread; nothing here stops several from running at
				// once.
				new Thread(new PersonalCenterLoadTask(WeShopPersonalCenterView.this)).start();
			}
		});
		// Replaces the activity's result listener and ignores the request and result codes; only
		// the `needRefresh` flag decides.
		activity.activityResultListener = new ActivityResultListener() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (needRefresh)
					handler.post(new PersonalCenterRefreshTask(WeShopPersonalCenterView.this));
			}
		};
	}

	/**
	 * Touches views, so it must run on the UI thread; `refreshData` posts it through the handler
	 * for that reason.
	 */
	private void show(HomePageResult result) {
		state.info = result.member;
		state.loaded = result.member.favorited;
		state.loadCount = result.member.favCount;
		activity.showTitle(result.member.name, null);
		// The label is the count string, a space and the number, e.g. "<label> 12", and the button
		// text depends on whether the viewer already favourites the member.
		goodsContext.showCard(result.member, activity.getString(R.string.member_fav_count) + " " + state.loadCount,
				state.loaded ? R.string.followed_text : R.string.favorite_member);
		LinearLayout goods = (LinearLayout) findViewById(R.id.pc_goods);
		// The old goods are removed first, so a reload replaces the list instead of adding to it.
		goods.removeAllViews();
		goodsContext.addGoods(goods, result.goods);
	}

	/**
	 * Returns the activity given to `bind`, so it is null before `bind` runs.
	 */
	public static Context getContext(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static State getState(WeShopPersonalCenterView view) {
		return view.state;
	}

	public static TextView getCounterView(WeShopPersonalCenterView view) {
		return (TextView) view.findViewById(R.id.pc_counter);
	}

	public static TextView getStatusView(WeShopPersonalCenterView view) {
		return (TextView) view.findViewById(R.id.pc_status);
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.findViewById(R.id.pc_loading);
	}

	public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
		view.needRefresh = needRefresh;
	}

	/** Loads the page again in the background and shows it. */
	public static void refreshData(final WeShopPersonalCenterView view) {
		// Cleared before loading, so a further return from another screen does not reload again
		// until the flag is set anew.
		view.needRefresh = false;
		getLoadingView(view).setVisibility(VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				try {
					// Always asks for page 1 with 20 entries, using the action's parameter as the
					// query.
					final HomePageResult result = ApiClient.getHomePage(view.activity, view.action.actionParam, 1, 20);
					// When the status is not a success, nothing is redrawn and the old content
					// stays.
					if (result.status.success)
						view.handler.post(new Runnable() {
							public void run() {
								view.show(result);
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted after success, failure and exception alike, so the loading view never
				// stays visible.
				view.handler.post(new PersonalCenterHideTask(view));
			}
		}).start();
	}
}
