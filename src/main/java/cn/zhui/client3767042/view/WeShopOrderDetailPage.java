/*
 * Shows one order. The constructor inflates the layout and finds the list and the two action
 * buttons. setData stores the activity and the detail, installs the activity-result listener and
 * calls populateViews. populateViews does all its view work in a runnable on the UI thread, so
 * after setDetail it can be called again from another thread. setData must come first, because
 * populateViews needs the activity.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailCancelListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailPayListener;
import unnamed.OrderDetailRefundListener;
import unnamed.OrderDetailResponse;
import unnamed.OrderDetailResultListener;

import java.util.ArrayList;

/**
 * An order in full (OrderDetailTask, type 233): its goods, the summary row, and buttons for the
 * order's first two actions (pay, cancel, refund (245), confirm receipt...). It reloads when a
 * screen that changed the order returns.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity activity;
	private OrderDetailResponse detail;
	private final Handler handler = new Handler();
	private final ListView listView;
	private final Button firstButton;
	private final Button secondButton;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_order_detail, this);
		listView = (ListView) findViewById(R.id.order_detail_list);
		firstButton = (Button) findViewById(R.id.order_detail_first);
		secondButton = (Button) findViewById(R.id.order_detail_second);
	}

	public void setData(BaseActivity activity, OrderDetailResponse detail) {
		this.activity = activity;
		this.detail = detail;
		activity.activityResultListener = new OrderDetailResultListener(this);
		populateViews();
	}

	/** Shows the detail; called from any thread, it does its view work on the UI thread. */
	public void populateViews() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A new adapter every time, so a replaced detail swaps out the old rows entirely.
				listView.setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, detail));
				ArrayList<ActionItem> actions = detail.actions;
				// The buttons follow the number of actions: with none both are hidden, with one
				// only the first shows, and actions past the second get no button. detail.actions
				// must not be null.
				firstButton.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
				secondButton.setVisibility(actions.size() > 1 ? VISIBLE : GONE);
				if (actions.size() > 0) {
					firstButton.setText(actions.get(0).title);
					// The first button always gets the pay listener, whatever its action type.
					firstButton.setOnClickListener(new OrderDetailPayListener(WeShopOrderDetailPage.this, actions.get(0)));
				}
				if (actions.size() > 1) {
					secondButton.setText(actions.get(1).title);
					// Type 245 gets the refund listener, which is not given the action item; any
					// other type gets the cancel listener, which is.
					secondButton.setOnClickListener(actions.get(1).actionType == 245 ? new OrderDetailRefundListener(
							WeShopOrderDetailPage.this) : new OrderDetailCancelListener(WeShopOrderDetailPage.this, actions.get(1)));
				}
			}
		});
	}

	/**
	 * Static and taking the page, so it overloads View.getContext() rather than overriding it; it
	 * returns the activity from setData, which is null before that.
	 */
	public static BaseActivity getContext(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static OrderDetailResponse getDetail(WeShopOrderDetailPage page) {
		return page.detail;
	}

	public static void setDetail(WeShopOrderDetailPage page, OrderDetailResponse detail) {
		page.detail = detail;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable createLoadTask(WeShopOrderDetailPage page) {
		// Builds a new task on each call.
		return new OrderDetailLoadTask(page);
	}

	public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new OrderDetailDismissListener(page)).show();
	}
}
