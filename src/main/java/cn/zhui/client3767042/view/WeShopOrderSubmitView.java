/*
 * Holds the state of a buy-now confirmation page and lets listener and task classes read and
 * change it through static accessors. `setData` must run before anything else: it stores the
 * activity and the server response, creates the loading dialog, fills the receiver, item, coupon
 * and total views, and attaches every click listener. Those listeners then change the count, the
 * receiver, the coupon and the money fields through the setters. The fields change only in memory;
 * callers redraw views such as the total themselves. Parameters gathered with `appendUrlParam` are
 * handed out once by `getDeliverType`, which empties them.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.CouponItem;
import unnamed.DialogDismissClickListener;
import unnamed.DialogDismissViewListener;
import unnamed.LoadingDialog;
import unnamed.OrderItemInfo;
import unnamed.OrderSubmitActionClickListener;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitResponse;
import unnamed.OrderSubmitCouponPickListener;
import unnamed.PriceResult;
import unnamed.QuantityDialogClickListener;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressClickListener;
import unnamed.ReceiverInfoResultListener;
import unnamed.OrderSubmitCouponClickListener;
import unnamed.ReceiverDialogClickListener;

/**
 * Buy-now confirm ("WsOrderInfo" extra, action 230): the receiver, the goods and their count, a
 * coupon, a remark, the total, and the submit.
 */
public class WeShopOrderSubmitView extends LinearLayout {
	/**
	 * Set by the constructor and public, so code outside the class can read the context the view
	 * was built with.
	 */
	public Context context;
	private BaseActivity activity;
	private OrderSubmitResponse submitInfo;
	private LoadingDialog progressDialog;
	/**
	 * Bound to the main looper, so runnables posted from worker threads touch the views on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private Dialog quantityDialog;
	/**
	 * These two start at 0 and false and change only through their static setters; `setData` does
	 * not touch them.
	 */
	private int selectedCount;
	private boolean quantityChanged;
	/**
	 * Both ids take `address.id` in `setData` and stay 0 when the response has no address.
	 */
	private long receiverId;
	private int savedAddressId;
	private PriceResult priceResult;
	/**
	 * `total` and `shippingFee` are seeded from the response in `setData`; `couponFee` stays 0
	 * until `setCouponFee`.
	 */
	private double total;
	private double shippingFee;
	private double couponFee;
	private int couponId = -1;
	/**
	 * Starts empty rather than null, so it can be passed on before the user enters a remark.
	 */
	private String buyComment = "";
	/** the deliver parameter of the submit, and the parameters appended after it */
	private String deliverType = "";

	/**
	 * Inflates the page into this layout; `setData` must still follow before the views show data
	 * or react to taps.
	 */
	public WeShopOrderSubmitView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		// Passing `this` as the root attaches the inflated children, which is what lets the
		// `findViewById` lookups below find them.
		LayoutInflater.from(context).inflate(R.layout.weshop_order_submit, this);
	}

	/**
	 * The response must carry at least one item, a `submitAction` and a `couponList`, because each
	 * is dereferenced here without a null check.
	 */
	public void setData(BaseActivity activity, OrderSubmitResponse response) {
		this.activity = activity;
		submitInfo = response;
		progressDialog = LoadingDialog.create(activity);
		// Replaces whatever result listener the activity had, so results from screens opened from
		// this page come back to this view; the last view to set it wins.
		activity.activityResultListener = new ReceiverInfoResultListener(this);
		ReceiverAddress address = response.address;
		// With no saved address the receiver row is hidden and the empty prompt shown instead;
		// both open the same address listener.
		if (address != null) {
			getReceiverNameView(this).setText(address.receiverName);
			getReceiverPhoneView(this).setText(address.mobileNumber);
			getReceiverAddressView(this).setText(address.address);
			receiverId = address.id;
			savedAddressId = address.id;
		} else {
			getReceiverLayout(this).setVisibility(GONE);
			getReceiverEmptyView(this).setVisibility(VISIBLE);
		}
		// Only the first item is shown; an empty item list would throw here.
		OrderItemInfo item = getItemInfo(this);
		((TextView) findViewById(R.id.order_submit_title)).setText(item.title);
		((TextView) findViewById(R.id.order_submit_price)).setText(item.price.formatPrice());
		// Concatenating with "" turns the int into text; `setText(int)` would treat the count as a
		// string resource id instead.
		getQuantityView(this).setText("" + item.count);
		// The count shown is the coupon list size minus one, so a list of 4 entries shows 3.
		updateCouponView(context, getCouponView(this));
		total = response.total;
		shippingFee = response.shippingFee;
		// Two decimals after the fixed currency sign, e.g. a total of 12.5 shows as "¥12.50".
		getTotalView(this).setText(getCurrencySymbol(this) + String.format("%.2f", total));
		Button action = (Button) findViewById(R.id.order_submit_action);
		action.setText(response.submitAction.title);
		action.setOnClickListener(new OrderSubmitActionClickListener(this));
		// The receiver row and the empty prompt share one listener type, while a tap on the
		// address text opens the read-only receiver dialog.
		getReceiverLayout(this).setOnClickListener(new ReceiverAddressClickListener(this));
		getReceiverEmptyView(this).setOnClickListener(new ReceiverAddressClickListener(this));
		getReceiverAddressView(this).setOnClickListener(new ReceiverDialogClickListener(this));
		findViewById(R.id.order_submit_quantity_row).setOnClickListener(new QuantityDialogClickListener(this));
		findViewById(R.id.order_submit_coupon_row).setOnClickListener(new OrderSubmitCouponClickListener(this));
		findViewById(R.id.order_submit_submit).setOnClickListener(new OrderSubmitClickListener(this));
	}

	/** Shows how many of the user's coupons may be chosen. */
	public void updateCouponView(Context context, View view) {
		((TextView) view).setText(context.getString(R.string.coupon_count, submitInfo.couponList.size() - 1));
	}

	/** The coupon list; a pick goes to OrderSubmitCouponPickListener. */
	public static void showCouponOptions(WeShopOrderSubmitView view) {
		// Uses the stored activity, so it only works after `setData`; the dialog is rebuilt on
		// every call.
		Dialog dialog = new Dialog(view.activity);
		dialog.setTitle(R.string.select_coupon);
		LinearLayout layout = new LinearLayout(view.activity);
		layout.setOrientation(VERTICAL);
		ListView list = new ListView(view.activity);
		// The adapter gets the whole coupon list, the same list whose size drives the count label.
		list.setAdapter(new OrderSubmitAdapter(view, view.activity, view.submitInfo.couponList));
		// The pick listener receives the dialog so that it can close it once a coupon is chosen.
		list.setOnItemClickListener(new OrderSubmitCouponPickListener(view, dialog));
		layout.addView(list);
		Button close = new Button(view.activity);
		close.setText(R.string.cancel);
		// Cancel closes the dialog without changing the chosen coupon.
		close.setOnClickListener(new DialogDismissViewListener(view, dialog));
		layout.addView(close);
		dialog.setContentView(layout);
		dialog.show();
	}

	/** The whole receiver, which the page shows on one line. */
	public static void showReceiverDialog(WeShopOrderSubmitView view) {
		// Reads the text currently in the receiver views, so it shows whatever was last set there,
		// including a receiver that came back from another screen.
		new AlertDialog.Builder(view.activity).setTitle(R.string.receiver_prefix)
				.setMessage(getReceiverNameView(view).getText() + "  " + getReceiverPhoneView(view).getText() + "\n"
						+ getReceiverAddressView(view).getText())
				.setPositiveButton(R.string.ok, new DialogDismissClickListener(view)).show();
	}

	/**
	 * Uses the activity passed in rather than the stored one, so it can be called with any
	 * activity.
	 */
	public static void showErrorDialog(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.confirm).setMessage(message)
				.setPositiveButton(R.string.ok, new DialogDismissClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static OrderSubmitResponse getSubmitInfo(WeShopOrderSubmitView view) {
		return view.submitInfo;
	}

	/**
	 * Always the first item; the page deals with a single item.
	 */
	public static OrderItemInfo getItemInfo(WeShopOrderSubmitView view) {
		return view.submitInfo.items.get(0);
	}

	/**
	 * Returns the same object as `getSubmitInfo`.
	 */
	public static OrderSubmitResponse getOrderRequest(WeShopOrderSubmitView view) {
		return view.submitInfo;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderSubmitView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	/**
	 * Null until `setQuantityDialog` stores one.
	 */
	public static Dialog getQuantityDialog(WeShopOrderSubmitView view) {
		return view.quantityDialog;
	}

	public static void setQuantityDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.quantityDialog = dialog;
	}

	public static int getSelectedCount(WeShopOrderSubmitView view) {
		return view.selectedCount;
	}

	public static void setSelectedCount(WeShopOrderSubmitView view, int count) {
		view.selectedCount = count;
	}

	public static boolean isQuantityChanged(WeShopOrderSubmitView view) {
		return view.quantityChanged;
	}

	public static void setQuantityChanged(WeShopOrderSubmitView view, boolean changed) {
		view.quantityChanged = changed;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static int getSavedAddressId(WeShopOrderSubmitView view) {
		return view.savedAddressId;
	}

	public static void setSavedAddressId(WeShopOrderSubmitView view, int id) {
		view.savedAddressId = id;
	}

	/**
	 * These view getters look up the id on every call instead of caching it; each returns null if
	 * the layout lacks the id.
	 */
	public static View getReceiverLayout(WeShopOrderSubmitView view) {
		return view.findViewById(R.id.order_submit_receiver);
	}

	public static View getReceiverEmptyView(WeShopOrderSubmitView view) {
		return view.findViewById(R.id.order_submit_no_receiver);
	}

	public static View getCouponView(WeShopOrderSubmitView view) {
		return view.findViewById(R.id.order_submit_coupon_count);
	}

	public static TextView getReceiverNameView(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_receiver_name);
	}

	public static TextView getReceiverPhoneView(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_receiver_phone);
	}

	public static TextView getReceiverAddressView(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_receiver_address);
	}

	public static TextView getCouponLabel(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_coupon_label);
	}

	public static TextView getQuantityView(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_quantity);
	}

	public static TextView getRangeText(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_range);
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return (TextView) view.findViewById(R.id.order_submit_total);
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		// The same sign for every view and order.
		return "¥";
	}

	public static double getTotal(WeShopOrderSubmitView view) {
		return view.total;
	}

	public static void setTotalPrice(WeShopOrderSubmitView view, double total) {
		view.total = total;
	}

	/**
	 * This and `subtractFromTotal` change only the field; the caller must rewrite the total view,
	 * e.g. 20.00 plus 5 becomes 25.00 only after `getTotalView` is set again.
	 */
	public static void addToTotal(WeShopOrderSubmitView view, double amount) {
		view.total += amount;
	}

	public static void subtractFromTotal(WeShopOrderSubmitView view, double amount) {
		view.total -= amount;
	}

	public static double getShippingFee(WeShopOrderSubmitView view) {
		return view.shippingFee;
	}

	public static void setShippingFee(WeShopOrderSubmitView view, double fee) {
		view.shippingFee = fee;
	}

	/** what the server's pricing took off for coupons */
	public static double getCouponFee(WeShopOrderSubmitView view) {
		return view.couponFee;
	}

	public static void setCouponFee(WeShopOrderSubmitView view, double fee) {
		view.couponFee = fee;
	}

	/** the order's discount besides coupons, as the confirm gave it */
	public static double getOldPrice(WeShopOrderSubmitView view) {
		return view.submitInfo.discount;
	}

	/** the chosen coupon; -1 is none */
	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView view, int couponId) {
		view.couponId = couponId;
	}

	/**
	 * Only stores the result for later use.
	 */
	public static void applyPriceResult(WeShopOrderSubmitView view, PriceResult result) {
		view.priceResult = result;
	}

	public static EditText getCommentField(WeShopOrderSubmitView view) {
		return (EditText) view.findViewById(R.id.order_submit_comment);
	}

	public static String getBuyComment(WeShopOrderSubmitView view) {
		return view.buyComment;
	}

	public static void setBuyComment(WeShopOrderSubmitView view, String comment) {
		view.buyComment = comment;
	}

	/**
	 * Concatenates without any separator, so each call must bring its own "&", e.g. "" then "&a=1"
	 * then "&b=2" gives "&a=1&b=2".
	 */
	public static void appendUrlParam(WeShopOrderSubmitView view, String param) {
		view.deliverType += param;
	}

	/** Read once per submit: the parameters appended for this submit don't carry over to the next. */
	public static String getDeliverType(WeShopOrderSubmitView view) {
		// Reads and clears in one step, e.g. "&a=1" is returned once and the next call returns "".
		String deliver = view.deliverType;
		view.deliverType = "";
		return deliver;
	}
}
