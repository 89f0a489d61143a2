/*
 * Shows the cart's lines with a check on each and the total of the checked, priced lines. The
 * constructor inflates the layout and finds its views; setData then installs the click listeners,
 * makes CartActivityResultListener the activity's result listener and runs CartListRefresher once.
 * A check lives both in CartItem.selected and in checkedMap by row position, and the select-all
 * button updates both. Server calls run off the UI thread: checkout in an AsyncTask, count changes
 * and reloads on plain threads, with view work sent back through runOnUiThread.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ApiClient;
import unnamed.CartActivityResultListener;
import unnamed.CartItem;
import unnamed.CartItemAdapter;
import unnamed.CartListRefresher;
import unnamed.CartLoadTask;
import unnamed.LoadingDialog;
import unnamed.OrderCartResponse;
import unnamed.ShopCartResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cart (action 250): the lines by shop, each with a check; the total of the checked lines;
 * "结算" opens the checkout of the checked lines (request 60123), which reloads the cart once an
 * order is made.
 */
public class WeShopCartView extends LinearLayout {
	/** each row's check, by position */
	public HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	/**
	 * Static, so all carts share the adapter last given to setCartItemAdapter; updateTotal calls
	 * it and needs it set.
	 */
	private static CartItemAdapter cartItemAdapter;
	private BaseActivity activity;
	private ShopCartResponse response;
	/**
	 * Replaced as a whole by setItems; lines with a null price count for nothing in the total, the
	 * checkout or the all-checked test.
	 */
	private ArrayList<CartItem> items = new ArrayList<CartItem>();
	private ListView listView;
	private TextView totalText;
	private ImageView checkBoxIcon;
	private boolean needsRefresh;
	private int selectedPosition = -1;
	private int selectedId;

	public WeShopCartView(Context context) {
		super(context);
		// The layout is inflated here, so the three views found below exist before setData runs.
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.weshop_cart, this);
		listView = (ListView) findViewById(R.id.cart_list);
		totalText = (TextView) findViewById(R.id.cart_total);
		checkBoxIcon = (ImageView) findViewById(R.id.cart_check_all);
	}

	public void setData(BaseActivity activity, ShopCartResponse response) {
		this.activity = activity;
		this.response = response;
		// Replaces whatever result listener the activity had before.
		activity.activityResultListener = new CartActivityResultListener(this);
		checkBoxIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// When every priced line is checked the tap clears them all, otherwise it checks
				// them all: with three priced lines of which two are checked, check becomes true
				// and all three end up checked. Lines without a price are switched too.
				boolean check = !allChecked(items);
				for (int i = 0; i < items.size(); i++) {
					items.get(i).selected = check;
					checkedMap.put(i, check);
				}
				updateTotal(WeShopCartView.this);
			}
		});
		findViewById(R.id.cart_checkout).setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				checkout();
			}
		});
		// Runs on the calling thread, unlike refreshViews, which posts the same refresher to the
		// UI thread.
		new CartListRefresher(this).run();
	}

	/** Loads the checkout of the checked lines and opens it for request 60123. */
	private void checkout() {
		final StringBuilder cartId = new StringBuilder();
		// Joins the ids of checked, priced lines with commas, a comma added only once the builder
		// holds something: ids 5 and 9 give "5,9".
		for (CartItem item : items)
			if (item.price != null && item.selected)
				cartId.append(cartId.length() > 0 ? "," : "").append(item.id);
		// Nothing to check out: a toast, and no request is made.
		if (cartId.length() == 0) {
			Toast.makeText(activity, R.string.cart_choose_first, Toast.LENGTH_SHORT).show();
			return;
		}
		// Shown before the task starts and dismissed first in onPostExecute whatever the outcome.
		final LoadingDialog loading = LoadingDialog.create(activity);
		loading.show();
		new AsyncTask<Object, Object, OrderCartResponse>() {
			protected OrderCartResponse doInBackground(Object... params) {
				try {
					// Any exception is printed and becomes a null result, which onPostExecute
					// shows as the load failure message.
					return ApiClient.getOrderCart(activity, cartId.toString());
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			protected void onPostExecute(OrderCartResponse result) {
				loading.dismiss();
				if (result == null) {
					AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
				} else if (!result.status.success) {
					// The server refused: its message is shown together with its status object.
					AlertUtil.showAlert(activity, result.status.message, result.status);
				} else {
					Intent intent = new Intent(activity, BaseActivity.class);
					ActionItem item = new ActionItem();
					item.title = activity.getString(R.string.order_cart_title);
					intent.putExtra("ActionItem", item);
					intent.putExtra("OrderCartInfo", result);
					activity.startActivityForResult(intent, 60123);
				}
			}
		}.execute();
	}

	/** Sets a line's count on the server (0 takes it out), then reloads the cart. */
	public static void changeCount(final WeShopCartView view, final CartItem item, final int count) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Runs on the new thread; only a successful status leads to a reload, which is
					// sent to the UI thread because reloadCart changes a view first.
					final ActionData status = ApiClient.updateCart(view.activity, item.id, count);
					if (status.success)
						view.activity.runOnUiThread(new Runnable() {
							public void run() {
								reloadCart(view);
							}
						});
					else
						AlertUtil.showAlert(view.activity, status.message, status);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Shows the total of the checked lines and redraws the checks. */
	public static void updateTotal(WeShopCartView view) {
		double total = 0;
		// Amounts are parsed from their strings and summed: "12.50" and "3.2" give 15.7, shown as
		// "15.70". An amount that isn't a number throws NumberFormatException out of this method.
		for (CartItem item : view.items)
			if (item.price != null && item.selected)
				total += Double.parseDouble(item.price.amount);
		view.totalText.setText(String.format("%.2f", total));
		// An empty cart, or one with only unpriced lines, counts as all checked, so the icon shows
		// on.
		view.checkBoxIcon.setImageResource(allChecked(view.items) ? R.drawable.check_on : R.drawable.check_off);
		cartItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Unpriced lines are skipped, so this is true when no priced line is unchecked.
	 */
	private static boolean allChecked(ArrayList<CartItem> items) {
		for (CartItem item : items)
			if (item.price != null && !item.selected)
				return false;
		return true;
	}

	public static BaseActivity getActivity(WeShopCartView view) {
		return view.activity;
	}

	public static ShopCartResponse getResponse(WeShopCartView view) {
		return view.response;
	}

	public static void setCartData(WeShopCartView view, ShopCartResponse response) {
		view.response = response;
	}

	/** Rebuilds the rows from the response, on the UI thread. */
	public static void refreshViews(WeShopCartView view) {
		view.activity.runOnUiThread(new CartListRefresher(view));
	}

	/** Loads the cart again on a worker thread; the new rows start unchecked. */
	public static void reloadCart(WeShopCartView view) {
		view.checkBoxIcon.setImageResource(R.drawable.check_off);
		new Thread(new CartLoadTask(view)).start();
	}

	public static ArrayList<CartItem> getItems(WeShopCartView view) {
		return view.items;
	}

	public static void setItems(WeShopCartView view, ArrayList<CartItem> items) {
		// The select-all listener reads the field at click time, so it works on the list set here.
		view.items = items;
	}

	public static TextView getTotalText(WeShopCartView view) {
		return view.totalText;
	}

	public static ListView getListView(WeShopCartView view) {
		return view.listView;
	}

	public static CartItemAdapter getCartItemAdapter() {
		return cartItemAdapter;
	}

	public static void setCartItemAdapter(CartItemAdapter adapter) {
		cartItemAdapter = adapter;
	}

	public static ImageView getCheckBoxIcon(WeShopCartView view) {
		return view.checkBoxIcon;
	}

	/** set when a screen opened from the cart may change it: its return reloads the cart */
	public static boolean needsRefresh(WeShopCartView view) {
		return view.needsRefresh;
	}

	public static void setNeedsRefresh(WeShopCartView view, boolean needsRefresh) {
		view.needsRefresh = needsRefresh;
	}

	public static int getSelectedPosition(WeShopCartView view) {
		return view.selectedPosition;
	}

	public static void setSelectedPosition(WeShopCartView view, int position) {
		view.selectedPosition = position;
	}

	public static void setSelectedId(WeShopCartView view, int id) {
		view.selectedId = id;
	}
}
