/*
 * Inflates an order list with a home button and a footer that is not selectable and starts hidden,
 * but wires no paging until setData supplies the activity, the first response, the hint and the
 * action params. setData makes the hint the list's empty view, installs a ListPager around the
 * scroll listener and the activity-result listener, then shows the first response by running
 * OrderListUpdateTask on the calling thread. Later pages come through onOrdersLoaded, which reads
 * orderResult and posts the same update task to the UI handler. setData must come before anything
 * reads activity or actionParam, which are null until then.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionCallback;
import unnamed.HomeNavigateClickListener;
import unnamed.ListPager;
import unnamed.MyOrderResponse;
import unnamed.MyOrderScrollListener;
import unnamed.OrderDismissListener;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListUpdateTask;
import unnamed.OrderLoadTask;
import unnamed.OrderResultListener;

import java.util.ArrayList;

/**
 * My orders (MyOrderTask, type 232): the orders of the action's FilterType, 20 a page; the next
 * page loads when the list is scrolled to its end, page 1 again when a screen that changed an order
 * returns (60235). The hint shows while there are none.
 */
public class WeShopMyOrderView extends LinearLayout {
	private BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final ListView listView;
	private final View footerView;
	private final TextView hintView;
	private ListPager listPager;
	private OrderListAdapter adapter;
	private MyOrderResponse orderResult;
	private final ArrayList<OrderInfo> loadedOrders = new ArrayList<OrderInfo>();
	private String actionParam;
	private int page = 1;
	private int pageCount;
	private int lastFirstVisible;
	private boolean loading;
	/** a screen opened by a row's confirmed action returned: page 1 again, unless the result listener is reloading */
	private final ActionCallback actionCallback = new ActionCallback() {
		public void onAction() {
			// Skipped while a load is running. Otherwise a fresh result listener is called
			// directly with request code 60234, result code 60235 and no data.
			if (!loading)
				new OrderResultListener(WeShopMyOrderView.this).onActivityResult(60234, 60235, null);
		}
	};

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_my_order, this);
		listView = (ListView) findViewById(R.id.my_order_list);
		hintView = (TextView) findViewById(R.id.my_order_hint);
		// Inflated with no parent, so addFooterView supplies its layout params.
		footerView = inflate(context, R.layout.weshop_listitem_footer, null);
		// Passing false for isSelectable means a tap on the footer fires no item click.
		listView.addFooterView(footerView, null, false);
		footerView.setVisibility(GONE);
		findViewById(R.id.my_order_home).setOnClickListener(new HomeNavigateClickListener(this));
	}

	public void setData(BaseActivity activity, MyOrderResponse response, String hint, String actionParam) {
		this.activity = activity;
		this.actionParam = actionParam;
		hintView.setText(hint);
		// With this set, the ListView hides itself and shows the hint whenever its adapter is
		// empty.
		listView.setEmptyView(hintView);
		listPager = new ListPager(new MyOrderScrollListener(this));
		listView.setOnScrollListener(listPager);
		// This replaces any result listener the activity had before.
		activity.activityResultListener = new OrderResultListener(this);
		showOrders(response);
	}

	/** Shows the first page. */
	public void showOrders(MyOrderResponse response) {
		orderResult = response;
		pageCount = response.pageCount;
		// Run directly rather than posted, so showOrders, and therefore setData, must be called on
		// the UI thread.
		new OrderListUpdateTask(this).run();
	}

	/** A page arrived (on the loading thread): its orders are added on the UI thread. */
	public static void onOrdersLoaded(WeShopMyOrderView view) {
		// The count is written on the loading thread, while the orders are added later on the UI
		// thread.
		view.pageCount = view.orderResult.pageCount;
		view.uiHandler.post(new OrderListUpdateTask(view));
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static String getActionParam(WeShopMyOrderView view) {
		return view.actionParam;
	}

	public static ActionCallback getActionCallback(WeShopMyOrderView view) {
		return view.actionCallback;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static View getFooterView(WeShopMyOrderView view) {
		return view.footerView;
	}

	public static int getLastFirstVisible(WeShopMyOrderView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(WeShopMyOrderView view, int first) {
		view.lastFirstVisible = first;
	}

	public static ListPager getListPager(WeShopMyOrderView view) {
		return view.listPager;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static Runnable getLoadTask(WeShopMyOrderView view) {
		// A new OrderLoadTask on every call, so each load starts from a fresh task object.
		return new OrderLoadTask(view);
	}

	/** the orders of the pages loaded so far; the adapter shows this list */
	public static ArrayList<OrderInfo> getLoadedOrders(WeShopMyOrderView view) {
		return view.loadedOrders;
	}

	public static MyOrderResponse getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, MyOrderResponse result) {
		view.orderResult = result;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		return view.pageCount;
	}

	public static void setPageIndex(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopMyOrderView view) {
		view.page++;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getUiHandler(WeShopMyOrderView view) {
		return view.uiHandler;
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new OrderDismissListener(view)).show();
	}
}
