/*
 * Builds the feed once in setData: an empty note, then a list with a RefreshHeader head, a Loader
 * foot and an adapter over the items. Loads run on new threads, started from the head for page 1
 * or from the foot for the next page. The tasks take the view and share pageIndex, pageCount,
 * items and the foot's flag through the static accessors. After each fill, updateEmptyState brings
 * the note, the head's time and the foot back in line with the data.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.RefreshHeader;

import unnamed.ActionCallback;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicFirstPageLoadTask;
import unnamed.FriendDynamicItem;
import unnamed.FriendDynamicPage;
import unnamed.FriendDynamicPageLoadTask;
import unnamed.FriendDynamicRefreshTask;

import java.util.List;

/**
 * The friend feed (action 262): entries of the users the user follows, 20 a page; the list's head
 * reloads page 1, its foot loads the next page until the last.
 */
public class WeShopFriendDynamicView extends LinearLayout {
	/**
	 * Created on the thread that builds the view; the loading threads post their UI updates back
	 * through getHandler.
	 */
	private final Handler handler = new Handler();
	private FriendDynamicAdapter adapter;
	private List<FriendDynamicItem> items;
	private Loader loader;
	private int pageIndex;
	private int pageCount;
	private RefreshHeader header;
	private TextView emptyView;

	/** the list's foot: a tap loads the next page; finished once the last page is shown */
	public static final class Loader extends TextView implements View.OnClickListener {
		/**
		 * Set in setData from pageIndex >= pageCount, so page 3 of 3 starts finished with the foot
		 * hidden; updateEmptyState reads it.
		 */
		public boolean finished;
		private final WeShopFriendDynamicView view;

		Loader(WeShopFriendDynamicView view) {
			super(view.getContext());
			this.view = view;
			// Padding is in pixels.
			setPadding(0, 24, 0, 24);
			setGravity(android.view.Gravity.CENTER);
			setOnClickListener(this);
		}

		public void onClick(View v) {
			// Disabled while loading so a second tap cannot raise pageIndex twice;
			// updateEmptyState enables it again.
			setText(R.string.friend_dynamic_loading);
			setEnabled(false);
			// Raised before the thread starts, so the task reads the page it must load; from page
			// 1 of 3 it asks for page 2.
			view.pageIndex++;
			new Thread(new FriendDynamicPageLoadTask(view)).start();
		}
	}

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, FriendDynamicPage page) {
		// Paging comes from the first response, so a fresh view starts on whatever page that
		// response says.
		pageIndex = page.paging.page;
		pageCount = page.paging.pageCount;
		items = page.items;
		emptyView = new TextView(activity);
		emptyView.setText(R.string.friend_dynamic_empty);
		// Added before the list, so the empty note sits above it; updateEmptyState shows it only
		// when items is empty.
		addView(emptyView);
		ListView list = new ListView(activity);
		// Pulling the head reloads page 1 on a new thread rather than on the UI thread.
		header = new RefreshHeader(activity, new ActionCallback() {
			public void onAction() {
				new Thread(new FriendDynamicFirstPageLoadTask(WeShopFriendDynamicView.this)).start();
			}
		});
		// Head and foot go in before setAdapter, which older Android versions require for header
		// and footer views.
		list.addHeaderView(header);
		loader = new Loader(this);
		loader.finished = pageIndex >= pageCount;
		list.addFooterView(loader);
		adapter = new FriendDynamicAdapter(this, activity, items);
		list.setAdapter(adapter);
		// Height 0 with weight 1 lets the list take all the space left below the empty note.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Posted rather than called, so the first update runs after setData has finished building
		// the view.
		handler.post(new FriendDynamicRefreshTask(this));
	}

	/** The list was (re)filled: the empty note, the head's time and the foot follow it. */
	public static void updateEmptyState(WeShopFriendDynamicView v) {
		v.emptyView.setVisibility(v.items.isEmpty() ? VISIBLE : GONE);
		// The head shows the time of this fill on a 24-hour clock, such as 14:05.
		v.header.finishRefresh(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
		v.loader.setText(R.string.friend_dynamic_more);
		v.loader.setEnabled(true);
		// The foot stays hidden once the last page is in.
		v.loader.setVisibility(v.loader.finished ? GONE : VISIBLE);
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
		return v.adapter;
	}

	public static List<FriendDynamicItem> getItems(WeShopFriendDynamicView v) {
		return v.items;
	}

	public static void replaceItems(WeShopFriendDynamicView v, List<FriendDynamicItem> items) {
		v.items = items;
	}

	public static Handler getHandler(WeShopFriendDynamicView v) {
		return v.handler;
	}

	public static Loader getLoader(WeShopFriendDynamicView v) {
		return v.loader;
	}

	public static int getPageIndex(WeShopFriendDynamicView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopFriendDynamicView v, int page) {
		v.pageIndex = page;
	}

	public static int getPageCount(WeShopFriendDynamicView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView v, int count) {
		v.pageCount = count;
	}
}
