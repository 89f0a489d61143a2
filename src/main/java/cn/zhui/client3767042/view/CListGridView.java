/*
 * A three-column picture grid of a list's items, with a button that shows or hides a popup list of
 * the list's actions. The constructor builds the button, the hidden popup and the grid, then calls
 * reload() to load the first page. Pages are read on a loading thread. showData records the page
 * count there and posts CListGridRefreshTask to the handler. Choosing an action goes through
 * setSelectedItem, which sets the request, and then closePopup, which hides the popup and reloads.
 * The many static accessors give the helper classes the state they share: page, page count,
 * loading flags, result, sections and images.
 */
package cn.zhui.client3767042.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.CListGridActionDialogListener;
import unnamed.CListGridLoadTask;
import unnamed.CListGridRefreshTask;
import unnamed.CListGridScrollListener;
import unnamed.ItemListAdapter;
import unnamed.ItemSelectionHighlighter;
import unnamed.LoadingDialog;
import unnamed.NoOpTouchListener;

import java.util.ArrayList;

/**
 * The square picture grid of a list (three columns) with its action popup: the button opens the
 * list's actions, picking one loads its list; scrolling to the end loads the next page.
 */
public class CListGridView extends ListPageView implements View.OnClickListener {
	/**
	 * Starts as an empty list, so indexOf in setSelectedItem gives -1 until a list arrives.
	 * showActions and setActions replace the reference rather than copying into it.
	 */
	private ArrayList actions = new ArrayList();
	private final ListView popup;

	public CListGridView(BaseActivity activity, ActionItem item) {
		super(activity, item);
		loadTask = new CListGridLoadTask(this);
		Button button = new Button(activity);
		button.setText(R.string.list_actions);
		button.setOnClickListener(this);
		addView(button);
		popup = new ListView(activity);
		// Starts hidden; onClick is the only place here that shows it.
		popup.setVisibility(GONE);
		popup.setOnItemSelectedListener(new ItemSelectionHighlighter(this));
		popup.setOnTouchListener(new NoOpTouchListener(this));
		addView(popup);
		GridView gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setOnScrollListener(new CListGridScrollListener(this));
		// Height 0 with weight 1 lets the grid take whatever height the button and popup leave.
		// The field grid keeps this GridView, which the cast in getGridView depends on.
		addView(grid = gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		reload();
	}

	/** The action button opens or closes the popup. */
	public void onClick(View button) {
		// Any state other than VISIBLE, GONE or INVISIBLE, opens the popup.
		popup.setVisibility(popup.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	/** The first page of a list: its actions fill the popup. */
	public void showActions(ArrayList list) {
		actions = list;
		// A new adapter is built on each call.
		popup.setAdapter(new ItemListAdapter(this, actions));
	}

	public void showResult(BaseActivity host, ActionData data) {
		CharSequence[] items = choices(data);
		// The same items array goes to the dialog and its listener, so a picked index names the
		// same title in both.
		showChoices(data, items, new CListGridActionDialogListener(this, data, host, items));
	}

	/** A page arrived (on the loading thread): the grid shows it on the UI thread. */
	public static void showData(CListGridView v) {
		// Runs on the loading thread; the page count is set before the refresh is posted, so the
		// refresh task already sees it.
		v.pageCount = v.result.totalPages;
		v.handler.post(new CListGridRefreshTask(v));
	}

	public static void setActions(CListGridView v, ArrayList list) {
		v.actions = list;
	}

	public static void setSelectedItem(CListGridView v, ActionItem item) {
		// Matches by equals. Gives -1 if the item is not among the current actions.
		v.selectedIndex = v.actions.indexOf(item);
		v.request = item;
	}

	/** The popup closes on a picked action and the grid loads that action's list. */
	public static void closePopup(CListGridView v) {
		v.popup.setVisibility(GONE);
		// Hides the popup first, then reloads the grid for the request just set by
		// setSelectedItem.
		v.reload();
	}

	public static BaseActivity getActivity(CListGridView v) {
		return v.activity;
	}

	public static ActionItem getRequest(CListGridView v) {
		return v.request;
	}

	public static String getQuery(CListGridView v) {
		return v.extraParam;
	}

	public static int getPage(CListGridView v) {
		return v.page;
	}

	public static void setPage(CListGridView v, int page) {
		v.page = page;
	}

	public static void nextPage(CListGridView v) {
		// No bound check against pageCount here.
		v.page++;
	}

	public static int getPageCount(CListGridView v) {
		return v.pageCount;
	}

	public static int getLastVisibleIndex(CListGridView v) {
		return v.lastVisible;
	}

	public static void setLastVisibleIndex(CListGridView v, int index) {
		v.lastVisible = index;
	}

	public static boolean isLoading(CListGridView v) {
		return v.loading;
	}

	public static void setLoading(CListGridView v, boolean loading) {
		v.loading = loading;
	}

	public static void setFetching(CListGridView v, boolean fetching) {
		// Writes needReload.
		v.needReload = fetching;
	}

	public static boolean isRefreshing(CListGridView v) {
		return v.refreshing;
	}

	public static void setRefreshing(CListGridView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static GalleryData getResult(CListGridView v) {
		return v.result;
	}

	public static void setResult(CListGridView v, GalleryData data) {
		v.result = data;
	}

	public static ArrayList getSections(CListGridView v) {
		return v.sections;
	}

	public static ArrayList getImages(CListGridView v) {
		return v.images;
	}

	public static GridView getGridView(CListGridView v) {
		return (GridView) v.grid;
	}

	public static int getImageSize(CListGridView v) {
		// Integer division gives one column's width in pixels, e.g. 1080 / 3 = 360; for 1081 the
		// remainder is dropped and it is still 360.
		return v.activity.screenWidth / 3;
	}

	public static LoadingDialog getLoadingDialog(CListGridView v) {
		return v.dialog;
	}

	public static Runnable getLoadTask(CListGridView v) {
		return v.loadTask;
	}

	public static Handler getHandler(CListGridView v) {
		return v.handler;
	}

	public static int getSelectedIndex(CListGridView v) {
		return v.selectedIndex;
	}
}
