/*
 * Shows a list as a two-column GridView under a refresh header and a row of category tabs. The
 * constructor builds those views and starts the first load through reload. loadMore opens the
 * loading dialog and loads the next page on a new thread. showResult records the page count and a
 * time stamp on the loading thread, then posts the update to the UI handler. The tab list is
 * refilled in place, and the paging state is inherited and exposed through static accessors.
 */
package cn.zhui.client3767042.view;

import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.RefreshHeader;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.CategoryAdapter;
import unnamed.GalleryData;
import unnamed.GridLoadTask;
import unnamed.GridRefreshCallbackImpl;
import unnamed.GridRefreshTask;
import unnamed.GridScrollListener;
import unnamed.GridActionDialogListener;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * The picture-and-text grid of a list (two columns) under its category tabs: a tab loads its
 * category's list, scrolling to the end loads the next page, a tap on a cell runs its action.
 */
public class CListGridImgTxtView extends ListPageView {
	private final GridView tabs;
	/**
	 * Final, so it is always cleared and refilled, never replaced; the tab adapter is built over
	 * this same object.
	 */
	private final ArrayList categories = new ArrayList();
	private final RefreshHeader refreshView;
	/**
	 * Empty until the first page arrives; after that it holds the 24-hour hour and minute of the
	 * latest arrival, for example 09:30.
	 */
	private String lastUpdated = "";

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		super(activity, item);
		loadTask = new GridLoadTask(this);
		refreshView = new RefreshHeader(activity, new GridRefreshCallbackImpl(this));
		addView(refreshView);
		tabs = new GridView(activity);
		addView(tabs);
		GridView gridView = new GridView(activity);
		gridView.setNumColumns(2);
		// The scroll listener gets this view. Whether a scroll loads anything is decided by
		// loadMore's guards, not here.
		gridView.setOnScrollListener(new GridScrollListener(this));
		// The grid is stored as the inherited grid and takes all the height the header and tabs
		// leave (height 0, weight 1).
		addView(grid = gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		reload();
	}

	/** The first page of a list: its tabs replace the shown ones. */
	public void initCategories(ArrayList tabItems) {
		categories.clear();
		categories.addAll(tabItems);
		// At least one column, so an empty category list still gives a usable grid; three tabs
		// give three columns.
		tabs.setNumColumns(Math.max(1, categories.size()));
		tabs.setAdapter(new CategoryAdapter(this, categories));
	}

	public static void updateCategories(CListGridImgTxtView v, ArrayList tabItems) {
		v.categories.clear();
		v.categories.addAll(tabItems);
		((BaseAdapter) v.tabs.getAdapter()).notifyDataSetChanged();
	}

	public void showResponse(BaseActivity host, ActionData data) {
		CharSequence[] items = choices(data);
		showChoices(data, items, new GridActionDialogListener(this, data, host, items));
	}

	/** A page arrived (on the loading thread): the grid shows it on the UI thread. */
	public static void showResult(CListGridImgTxtView v) {
		// Read from the new result before the UI update is posted, so loadMore's bound check uses
		// the latest total.
		v.pageCount = v.result.totalPages;
		// Stamped on the loading thread when the page arrives, not when the grid is redrawn.
		v.lastUpdated = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
		v.handler.post(new GridRefreshTask(v));
	}

	public static void loadMore(CListGridImgTxtView v) {
		// Does nothing past the last page or while a load runs. With page 1 of 1 nothing starts;
		// with page 1 of 4 page 2 loads.
		if (v.page < v.pageCount && !v.loading) {
			v.refreshing = false;
			v.page++;
			// The dialog opens before the thread starts; the loading flag is not set here.
			v.dialog.show();
			new Thread(v.loadTask).start();
		}
	}

	public static void setCurrentAction(CListGridImgTxtView v, ActionItem item) {
		v.request = item;
		// -1 when the item is not one of this list's tabs.
		v.selectedIndex = v.categories.indexOf(item);
	}

	public static void reloadCategory(CListGridImgTxtView v) {
		v.reload();
	}

	public static BaseActivity getHostActivity(CListGridImgTxtView v) {
		return v.activity;
	}

	public static ActionItem getRequest(CListGridImgTxtView v) {
		return v.request;
	}

	public static String getRequestOption(CListGridImgTxtView v) {
		return v.extraParam;
	}

	public static int getPage(CListGridImgTxtView v) {
		return v.page;
	}

	public static void setPage(CListGridImgTxtView v, int page) {
		v.page = page;
	}

	public static void nextPage(CListGridImgTxtView v) {
		// Raises the page without loadMore's bound check, dialog or thread.
		v.page++;
	}

	public static int getPageCount(CListGridImgTxtView v) {
		return v.pageCount;
	}

	public static int getLastFirstVisible(CListGridImgTxtView v) {
		return v.lastVisible;
	}

	public static void setLastFirstVisible(CListGridImgTxtView v, int index) {
		v.lastVisible = index;
	}

	public static boolean isLoading(CListGridImgTxtView v) {
		return v.loading;
	}

	public static void setLoading(CListGridImgTxtView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isRefreshMode(CListGridImgTxtView v) {
		return v.refreshing;
	}

	public static void setRefreshMode(CListGridImgTxtView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static void setNeedReload(CListGridImgTxtView v, boolean needReload) {
		v.needReload = needReload;
	}

	public static GalleryData getPageData(CListGridImgTxtView v) {
		return v.result;
	}

	public static void setPageData(CListGridImgTxtView v, GalleryData data) {
		v.result = data;
	}

	public static ArrayList getItemList(CListGridImgTxtView v) {
		return v.sections;
	}

	public static ArrayList getImageList(CListGridImgTxtView v) {
		return v.images;
	}

	public static GridView getGridView(CListGridImgTxtView v) {
		return (GridView) v.grid;
	}

	public static int getColumnWidth(CListGridImgTxtView v) {
		// Half the screen width, one of two columns, for example 540 px on a 1080-px screen.
		return v.activity.screenWidth / 2;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView v) {
		return v.dialog;
	}

	public static Runnable getLoadRunnable(CListGridImgTxtView v) {
		return v.loadTask;
	}

	public static Handler getHandler(CListGridImgTxtView v) {
		return v.handler;
	}

	public static int getSelectedTab(CListGridImgTxtView v) {
		return v.selectedIndex;
	}

	public static RefreshHeader getRefreshView(CListGridImgTxtView v) {
		return v.refreshView;
	}

	public static String getLastUpdated(CListGridImgTxtView v) {
		return v.lastUpdated;
	}
}
