/*
 * Shows a list as a Gallery carousel under a GridView of text tabs, one column per tab. The
 * constructor points the activity's action callback at this view and starts the first load through
 * reload. When a page arrives on the loading thread, showDone installs a selection listener on the
 * carousel and posts the update to the UI handler. updatePageCount rebuilds the tabs from the
 * result's categories, and performAction switches the request to a chosen tab. The paging state is
 * inherited and exposed to outside code through static accessors.
 */
package cn.zhui.client3767042.view;

import android.widget.Gallery;
import android.widget.GridView;

import cn.zhui.client3767042.BaseActivity;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoadTask;
import unnamed.GalleryRefreshCallback;
import unnamed.GallerySelectListener;
import unnamed.GalleryTextAdapter;
import unnamed.GalleryUpdateTask;
import unnamed.ItemChoiceListener;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * The big-picture carousel of a list under its text tabs: a tab loads its list, selecting the last
 * loaded picture loads the next page, a tap on a picture runs its action.
 */
public class CListGalleryView extends ListPageView {
	private final GridView tabs;

	public CListGalleryView(BaseActivity activity, ActionItem item) {
		super(activity, item);
		loadTask = new GalleryLoadTask(this);
		tabs = new GridView(activity);
		addView(tabs);
		Gallery gallery = new Gallery(activity);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// The carousel is stored as the inherited grid and takes all the height the tabs leave
		// (height 0, weight 1).
		addView(grid = gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Replaces any action callback the activity had before, so the activity's callback now
		// refers to this view.
		activity.actionCallback = new GalleryRefreshCallback(this);
		reload();
	}

	/** The first page of a list: its page count, and its tabs replace the shown ones. */
	public void updatePageCount(int count) {
		pageCount = count;
		// At least one column, so an empty category list still gives a usable grid; four
		// categories give four columns in one row.
		tabs.setNumColumns(Math.max(1, result.categories.size()));
		tabs.setAdapter(new GalleryTextAdapter(this, result.categories));
	}

	public void handleResponse(BaseActivity host, ActionData data) {
		// The response's choices go to showChoices with a listener that gets the data, the host
		// and the same choice array.
		CharSequence[] items = choices(data);
		showChoices(data, items, new ItemChoiceListener(this, data, host, items));
	}

	/** A page arrived (on the loading thread): the carousel shows it on the UI thread. */
	public static void showDone(CListGalleryView v) {
		// A new listener is bound to this arrival's result, replacing the one made for the
		// previous page.
		v.grid.setOnItemSelectedListener(new GallerySelectListener(v, v.result));
		v.handler.post(new GalleryUpdateTask(v));
	}

	/** A tab picks the list the carousel shows. */
	public static void performAction(CListGalleryView v, ActionItem item) {
		v.request = item;
		// indexOf gives -1 when the item is not among the current result's categories.
		v.selectedIndex = v.result.categories.indexOf(item);
	}

	public static void reset(CListGalleryView v) {
		v.reload();
	}

	public static BaseActivity getActivity(CListGalleryView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(CListGalleryView v) {
		return v.request;
	}

	public static String getParams(CListGalleryView v) {
		return v.extraParam;
	}

	public static int getPage(CListGalleryView v) {
		return v.page;
	}

	public static void setPage(CListGalleryView v, int page) {
		v.page = page;
	}

	/**
	 * Raises the page with no check against pageCount.
	 */
	public static void incrementPage(CListGalleryView v) {
		v.page++;
	}

	public static int getPageCount(CListGalleryView v) {
		return v.pageCount;
	}

	public static void setPageCount(CListGalleryView v, int count) {
		v.pageCount = count;
	}

	public static boolean isRequesting(CListGalleryView v) {
		return v.loading;
	}

	public static void setRequesting(CListGalleryView v, boolean requesting) {
		v.loading = requesting;
	}

	public static void setLoadingMore(CListGalleryView v, boolean loadingMore) {
		v.needReload = loadingMore;
	}

	public static boolean isRefreshing(CListGalleryView v) {
		return v.refreshing;
	}

	public static void setRefreshing(CListGalleryView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static GalleryData getGalleryData(CListGalleryView v) {
		return v.result;
	}

	public static void setGalleryData(CListGalleryView v, GalleryData data) {
		v.result = data;
	}

	public static ArrayList getItems(CListGalleryView v) {
		return v.sections;
	}

	public static ArrayList getImages(CListGalleryView v) {
		return v.images;
	}

	public static Gallery getGridView(CListGalleryView v) {
		// The cast holds because the constructor stored a Gallery in grid.
		return (Gallery) v.grid;
	}

	/**
	 * Pictures are four fifths of the screen width wide and three fifths high, so a 1080-px screen
	 * gives 864 by 648.
	 */
	public static int getImageWidth(CListGalleryView v) {
		return v.activity.screenWidth * 4 / 5;
	}

	public static int getImageHeight(CListGalleryView v) {
		return v.activity.screenWidth * 3 / 5;
	}

	public static LoadingDialog getDialog(CListGalleryView v) {
		return v.dialog;
	}

	public static void setDialog(CListGalleryView v, LoadingDialog dialog) {
		v.dialog = dialog;
	}

	public static Runnable getLoadTask(CListGalleryView v) {
		return v.loadTask;
	}

	public static int getSelectedIndex(CListGalleryView v) {
		return v.selectedIndex;
	}
}
