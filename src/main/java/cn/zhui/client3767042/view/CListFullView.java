/*
 * Shows one action's list in an XListView between a refresh header and a progress-bar footer, and
 * loads pages on background threads. The constructor starts the first load at once, in refresh
 * mode. loadMore starts later pages. onPageLoaded records the page count and posts the update to
 * the UI handler, and finishRefresh stamps the header and tells the list whether it has reached
 * the last page. The inherited paging state (page, pageCount, loading, refreshing, result) is
 * shared across those threads, and the static accessors expose it to code outside the class.
 */
package cn.zhui.client3767042.view;

import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ProgressBar;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.RefreshHeader;
import cn.zhui.client3767042.component.XListView;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.FullViewLoadCallbackImpl;
import unnamed.FullViewLoadRunnable;
import unnamed.FullViewRefreshCallbackImpl;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateRunnable;
import unnamed.GalleryData;
import unnamed.ListPager;

import java.util.ArrayList;

/**
 * A list as full-width rows: its sections (picture, title, subtitle; a tap runs the action) or
 * its images as titles. Scrolling to the end or a tap on the footer loads the next page.
 */
public class CListFullView extends ListPageView {
	private final XListView listView;
	private final RefreshHeader header;
	private final View footer;
	private final ListPager source;

	public CListFullView(BaseActivity activity, ActionItem item) {
		super(activity, item);
		// Must be set before the first load thread starts below, since that thread runs this task.
		loadTask = new FullViewLoadRunnable(this);
		listView = new XListView(activity);
		header = new RefreshHeader(activity, new FullViewRefreshCallbackImpl(this));
		listView.addHeaderView(header);
		footer = new ProgressBar(activity);
		listView.addFooterView(footer);
		listView.setLoadCallback(new FullViewLoadCallbackImpl(this));
		// The pager wraps the view's scroll listener and is then installed as the list's own
		// scroll listener.
		source = new ListPager(new FullViewScrollListener(this));
		listView.setOnScrollListener(source);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The first load counts as a refresh; loadMore clears this flag for the pages after it.
		refreshing = true;
		new Thread(loadTask).start();
	}

	/** A failed status ends the load: the footer goes and the status shows. */
	public void showFailure(ActionData data) {
		// Clearing loading lets a later loadMore start again.
		loading = false;
		footer.setVisibility(GONE);
		AlertUtil.showAlert(activity, data.message, data);
	}

	/** A page arrived (on the loading thread): the list shows it on the UI thread. */
	public static void onPageLoaded(CListFullView v) {
		// Taken from the new result on the loading thread, before the UI update is posted, so
		// loadMore's bound check uses the latest total.
		v.pageCount = v.result.totalPages;
		v.handler.post(new FullViewUpdateRunnable(v));
	}

	public static void loadMore(CListFullView v) {
		// Does nothing past the last page or while a load runs. For example, page 3 of pageCount 3
		// starts nothing, and page 2 of 3 moves to page 3. The loading flag is not set here.
		if (v.page < v.pageCount && !v.loading) {
			// Marks the coming page as an appended one rather than a refresh.
			v.refreshing = false;
			v.page++;
			v.footer.setVisibility(VISIBLE);
			new Thread(v.loadTask).start();
		}
	}

	/** The header shows the time of this update; the footer offers more pages unless this was the last. */
	public static void finishRefresh(CListFullView v) {
		// The time of day in 24-hour hours and minutes, for example 14:05.
		v.header.finishRefresh(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
		// Page 2 of 3 gives false and page 3 of 3 gives true; a page count of 0 gives true as
		// well.
		v.listView.isLastPage = v.page >= v.pageCount;
		v.listView.stopLoadMore();
	}

	public static BaseActivity getHostActivity(CListFullView v) {
		return v.activity;
	}

	public static ActionItem getTarget(CListFullView v) {
		return v.request;
	}

	public static String getExtraParam(CListFullView v) {
		return v.extraParam;
	}

	public static int getCurrentPage(CListFullView v) {
		return v.page;
	}

	public static void nextPage(CListFullView v) {
		// Raises the page without loadMore's bound check, footer or thread.
		v.page++;
	}

	public static int getPageCount(CListFullView v) {
		return v.pageCount;
	}

	public static int getLastFirstVisible(CListFullView v) {
		return v.lastVisible;
	}

	public static void setLastFirstVisible(CListFullView v, int index) {
		v.lastVisible = index;
	}

	public static boolean isLoading(CListFullView v) {
		return v.loading;
	}

	public static void setLoading(CListFullView v, boolean loading) {
		v.loading = loading;
	}

	public static void setNeedsLoad(CListFullView v, boolean needsLoad) {
		v.needReload = needsLoad;
	}

	public static boolean isRefreshMode(CListFullView v) {
		return v.refreshing;
	}

	public static void setRefreshMode(CListFullView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static GalleryData getResult(CListFullView v) {
		return v.result;
	}

	public static void setResult(CListFullView v, GalleryData data) {
		v.result = data;
	}

	public static ArrayList getGroups(CListFullView v) {
		return v.sections;
	}

	public static ArrayList getFeeds(CListFullView v) {
		return v.images;
	}

	public static XListView getListView(CListFullView v) {
		return v.listView;
	}

	public static ListPager getListSource(CListFullView v) {
		return v.source;
	}

	public static View getFooterView(CListFullView v) {
		return v.footer;
	}

	public static Runnable getLoadRunnable(CListFullView v) {
		return v.loadTask;
	}

	public static Handler getUiHandler(CListFullView v) {
		return v.handler;
	}
}
