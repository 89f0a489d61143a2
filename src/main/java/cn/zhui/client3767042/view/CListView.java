/*
 * A paged list of favourites, 20 rows a page. A home button sits above the list and an empty-list
 * text sits below it. setData builds the views and shows the first page from the response passed
 * in. The nested Loader fetches page p on its own thread and hands the response back to show on
 * the UI thread. show keeps the first (p−1)×20 rows and appends the new ones. Scroll, refresh,
 * home and activity-result listeners drive paging and reloads through the static accessors, which
 * share page, totalPages, lastIndex and the loading flag.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.RefreshHeader;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.CListActivityResultListener;
import unnamed.CListRefreshCallback;
import unnamed.FavListAdapter;
import unnamed.CListHomeClickListener;
import unnamed.HttpClient;
import unnamed.ListPager;
import unnamed.ListResponse;
import unnamed.ScrollLoadListener;
import unnamed.ServerConfig;

import java.util.ArrayList;

/**
 * The favourites list, 20 a page: scrolling to its end loads the next page, its head refreshes the
 * page shown, a row's button deletes the favourite; the home button returns to main. A list of
 * action type 261 reloads when a screen it opened comes back.
 */
public class CListView extends LinearLayout {
	private ActionItem item;
	private FavListAdapter adapter;
	private Loader loader;
	/**
	 * Pages count from 1, matching CurrentPage in the request.
	 */
	private int page = 1;
	private int totalPages;
	/**
	 * -1 until a listener stores an index.
	 */
	private int lastIndex = -1;
	private boolean loading;
	private ListView list;
	private RefreshHeader header;
	private View footer;
	private TextView blank;

	/**
	 * Builds nothing. setData must run before show or the loader, which use the views it creates.
	 */
	public CListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item, ListResponse response) {
		this.item = item;
		setOrientation(VERTICAL);
		Button home = new Button(activity);
		home.setText(R.string.menu_home);
		home.setOnClickListener(new CListHomeClickListener(this));
		addView(home);
		list = new ListView(activity);
		header = new RefreshHeader(activity, new CListRefreshCallback(this));
		// Header and footer are added before setAdapter, which older Android versions require.
		list.addHeaderView(header);
		footer = new ProgressBar(activity);
		footer.setVisibility(GONE);
		list.addFooterView(footer);
		// Starts empty; show fills it.
		adapter = new FavListAdapter(this, activity, new ArrayList<ActionItem>());
		list.setAdapter(adapter);
		list.setOnScrollListener(new ListPager(new ScrollLoadListener(this)));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		blank = new TextView(activity);
		blank.setId(R.id.listview_blank);
		blank.setText(R.string.fav_list_empty);
		addView(blank);
		loader = new Loader(this);
		// The first page comes with the caller's response, so no request is made for it.
		show(response, 1);
		// Set last, after the loader exists.
		activity.activityResultListener = new CListActivityResultListener(this, item);
	}

	/** Page p arrived: its rows replace those of page p and after; a failed status shows instead. */
	void show(ListResponse response, int p) {
		// Cleared before the status check, so a failed page also stops the footer spinner and the
		// refresh header.
		loading = false;
		footer.setVisibility(GONE);
		// Records the refresh time as 24-hour HH:mm.
		header.finishRefresh(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
		if (!response.result.success) {
			AlertUtil.showAlert((BaseActivity) getContext(), response.result.message, response.result);
			return;
		}
		// Only updated on success; a failure keeps the old count.
		totalPages = response.totalPages;
		// Keeps the rows of pages before p. For example, with p = 3 and 55 rows it removes down to
		// 40, then adds page 3. With p = 1 it clears everything. If there are fewer rows than
		// (p−1)×20, nothing is removed.
		while (adapter.items.size() > (p - 1) * 20)
			adapter.items.remove(adapter.items.size() - 1);
		adapter.items.addAll(response.items);
		adapter.notifyDataSetChanged();
		// An empty list hides the ListView and shows the blank text instead.
		list.setVisibility(adapter.items.isEmpty() ? GONE : VISIBLE);
		blank.setVisibility(adapter.items.isEmpty() ? VISIBLE : GONE);
	}

	/** Loads a page of the list in the background (load, or run on a thread for the page set). */
	public static final class Loader implements Runnable {
		private final CListView view;

		Loader(CListView view) {
			this.view = view;
		}

		public void load(int page) {
			// page is set before the thread starts, so run reads this value.
			view.page = page;
			new Thread(this).start();
		}

		public void run() {
			view.loading = true;
			// Copied once, so the response is placed at the page that was asked for even if page
			// changes later.
			final int p = view.page;
			final BaseActivity activity = (BaseActivity) view.getContext();
			try {
				// PageSize=20 must agree with the 20 rows per page that show trims by.
				final ListResponse response = new ListResponse(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "")
						+ "/weshop/item/WsItemFavList." + ServerConfig.scriptExtension + "?" + view.item.actionParam
						+ "&CurrentPage=" + p + "&PageSize=20" + ServerConfig.getCommonParams(activity), 0, false, false));
				// show touches views, so it runs on the UI thread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						view.show(response, p);
					}
				});
			} catch (Exception e) {
				// On failure only the flag is cleared; the rows already shown stay.
				view.loading = false;
				AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
			}
		}
	}

	public static FavListAdapter getAdapter(CListView v) {
		return v.adapter;
	}

	public static Loader getLoader(CListView v) {
		return v.loader;
	}

	/** Puts in the list's loader and reloads the list with it from page 1. */
	public static void setLoader(CListView v, Loader loader) {
		v.loader = loader;
		// Loading page 1 replaces every row.
		loader.load(1);
	}

	public static Runnable getLoadTask(CListView v) {
		return v.loader;
	}

	public static Context getContext(CListView v) {
		return v.getContext();
	}

	public static int getPage(CListView v) {
		return v.page;
	}

	public static void prepareLoad(CListView v) {
		// Only moves the counter forward; nothing is fetched here.
		v.page++;
	}

	public static int getTotalPages(CListView v) {
		return v.totalPages;
	}

	public static int getLastIndex(CListView v) {
		return v.lastIndex;
	}

	public static void setLastIndex(CListView v, int index) {
		v.lastIndex = index;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	public static void setLoading(CListView v, boolean loading) {
		v.loading = loading;
	}

	public static View getFooter(CListView v) {
		return v.footer;
	}

	public static View getListContainer(CListView v) {
		return v.list;
	}

	public static View getBlankView(CListView v) {
		return v.blank;
	}
}
