/*
 * Shows a coupon's goods in an XListView and loads further pages on request. setData builds the
 * list from the first response. onLoad advances pageIndex and posts MListViewReloadTask, loadData
 * runs MListLoadTask on a new thread, and updateList then posts the adapter update and the footer
 * reset. The static accessors give these tasks access to the private state.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.XListView;

import unnamed.ActionItem;
import unnamed.CouponResponse;
import unnamed.ListPager;
import unnamed.LoadCallback;
import unnamed.MListAdapter;
import unnamed.MListAdapterUpdater;
import unnamed.MListLoadTask;
import unnamed.MListViewReloadTask;

import java.util.List;

/**
 * The goods a coupon can be used on, 20 a page; a tap on the footer loads the next page, a tap on
 * a row runs the goods' action.
 */
public class MListView extends LinearLayout implements LoadCallback {
	private BaseActivity activity;
	private ActionItem actionItem;
	private final Handler handler = new Handler();
	/**
	 * Page of the list, counted from 1; onLoad raises it before the next load starts.
	 */
	private int pageIndex = 1;
	private int pageCount;
	private CouponResponse result;
	private List items;
	private MListAdapter listAdapter;
	private XListView listView;
	/**
	 * Made with null here and handed out through getPager.
	 */
	private final ListPager pager = new ListPager(null);

	public MListView(Context context) {
		// Empty until setData runs.
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item, CouponResponse response) {
		this.activity = activity;
		actionItem = item;
		result = response;
		listView = new XListView(activity);
		// The list reports footer taps to onLoad.
		listView.setLoadCallback(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageCount = response.paging.pageCount;
		// With a single page the footer is marked last at once, e.g. pageCount 1 against pageIndex
		// 1.
		listView.isLastPage = pageIndex == pageCount;
		listView.stopLoadMore();
		// Run directly, since setData adds views and so already runs on the UI thread; later pages
		// go through the handler.
		new MListAdapterUpdater(this).run();
	}

	/** The footer was tapped: the next page loads. */
	public void onLoad() {
		// Raised first, so the posted reload asks for the next page.
		pageIndex++;
		handler.post(new MListViewReloadTask(this));
	}

	/** Loads the page of pageIndex in the background. */
	public static void loadData(MListView v) {
		new Thread(new MListLoadTask(v)).start();
	}

	/** A page arrived (on the loading thread): the list shows it and its footer is back. */
	public static void updateList(final MListView v) {
		// Posted in this order, so the footer resets only after the adapter has the new page; both
		// run on the UI thread, because this is called from the loading thread.
		v.handler.post(new MListAdapterUpdater(v));
		v.handler.post(new Runnable() {
			public void run() {
				v.listView.stopLoadMore();
			}
		});
	}

	public static BaseActivity getActivity(MListView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(MListView v) {
		return v.actionItem;
	}

	public static Handler getHandler(MListView v) {
		return v.handler;
	}

	public static int getPageIndex(MListView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(MListView v, int pageIndex) {
		v.pageIndex = pageIndex;
	}

	public static int getPageCount(MListView v) {
		return v.pageCount;
	}

	public static void setPageCount(MListView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static CouponResponse getResult(MListView v) {
		return v.result;
	}

	public static void setResult(MListView v, CouponResponse result) {
		v.result = result;
	}

	public static List getItems(MListView v) {
		return v.items;
	}

	public static void setItems(MListView v, List items) {
		v.items = items;
	}

	public static MListAdapter getListAdapter(MListView v) {
		return v.listAdapter;
	}

	public static void setListAdapter(MListView v, MListAdapter adapter) {
		v.listAdapter = adapter;
	}

	public static XListView getListView(MListView v) {
		return v.listView;
	}

	public static ListPager getPager(MListView v) {
		return v.pager;
	}
}
