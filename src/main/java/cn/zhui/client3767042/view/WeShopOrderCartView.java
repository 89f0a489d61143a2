/*
 * Checkout is built in two steps. The constructor inflates the layout and finds the receiver and
 * total views. setData then parses the response's groups JSON into adapter rows and per-shop maps,
 * fills the receiver block, shows the total and wires the receiver, link and submit buttons.
 * Amounts live in running doubles that the static helpers adjust as freight and coupon changes
 * arrive, and the shown total is goods minus discount plus getOptionTotal. Remark and coupon
 * parameters pile up as strings and are handed out by getters that reset them. setData must run
 * before any helper that reads the activity, cart or loading dialog.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AddressResultListener;
import unnamed.CartActionClickListener;
import unnamed.CartAddressClickListener;
import unnamed.CartDismissListener;
import unnamed.CartGroup;
import unnamed.CartSubmitClickListener;
import unnamed.CouponItem;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartInfo;
import unnamed.OrderCartCouponPickListener;
import unnamed.OrderCartNote;
import unnamed.OrderCartResponse;
import unnamed.OrderCartSelection;
import unnamed.OrderCartSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Checkout of cart lines ("OrderCartInfo" extra): the receiver, each shop's products with its
 * freight and coupon choice and a remark to the seller, the total, and the submit that makes one
 * order per shop.
 */
public class WeShopOrderCartView extends LinearLayout {
	/** by group (shop) index: the shop's info rows, the first of them its freight */
	public HashMap<Integer, ArrayList<OrderCartInfo>> groupInfos = new HashMap<Integer, ArrayList<OrderCartInfo>>();
	/** by group index: the shop's coupons, the "no coupon" entry first */
	public HashMap<Integer, ArrayList<CouponItem>> groupItems = new HashMap<Integer, ArrayList<CouponItem>>();
	/** by group index: the coupon chosen for the shop */
	public ArrayList<OrderCartSelection> selections = new ArrayList<OrderCartSelection>();
	/** by group index: the remark to the shop's seller */
	public ArrayList<OrderCartNote> sellerComments = new ArrayList<OrderCartNote>();
	private BaseActivity activity;
	private OrderCartResponse cartInfo;
	private LoadingDialog loadingDialog;
	/**
	 * Bound to the main looper explicitly, so posts run on the UI thread whichever thread built
	 * the view.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private OrderCartAdapter cartAdapter;
	private TextView receiverNameView;
	private TextView receiverAddressView;
	private TextView totalPriceView;
	/**
	 * Both ids start as the response's receiver id. receiverId changes only through setReceiverId;
	 * lastReceiverId changes only through setLastReceiverId, which also zeroes the freight.
	 */
	private long receiverId;
	private int lastReceiverId;
	private double goodsTotal;
	private double discountTotal;
	private double freightTotal;
	/** what the chosen coupons take off */
	private double couponTotal;
	/**
	 * -1 until setFocusedId sets it.
	 */
	private int focusedId = -1;
	/**
	 * Both start empty. The append helpers concatenate onto them, and the getters return the text
	 * and reset it.
	 */
	private String commentParams = "";
	private String couponParams = "";

	public WeShopOrderCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.weshop_order_cart, this);
		receiverNameView = (TextView) findViewById(R.id.order_cart_receiver_name);
		receiverAddressView = (TextView) findViewById(R.id.order_cart_receiver_address);
		totalPriceView = (TextView) findViewById(R.id.order_cart_total);
	}

	public void setData(BaseActivity activity, OrderCartResponse response) {
		this.activity = activity;
		cartInfo = response;
		// A new loading dialog is made on each setData call, and the result listener replaces any
		// the activity had.
		loadingDialog = LoadingDialog.create(activity);
		activity.activityResultListener = new AddressResultListener(this);
		ArrayList<CartGroup> rows = new ArrayList<CartGroup>();
		// A parse error stops parsing at the shop that fails. The rows and maps built so far stay,
		// and the screen is still shown with them.
		try {
			// Each shop must have Items, Infos and Coupons arrays, because getJSONArray throws
			// when one is missing; the product and shop fields use opt calls, which fall back to
			// defaults instead of throwing.
			JSONArray groups = new JSONArray(response.groups);
			for (int i = 0; i < groups.length(); i++) {
				JSONObject shop = groups.getJSONObject(i);
				JSONArray products = shop.getJSONArray("Items");
				for (int k = 0; k < products.length(); k++) {
					JSONObject product = products.getJSONObject(k);
					CartGroup row = new CartGroup();
					row.name = product.optString("Name");
					row.subtitle = product.optString("Subtitle");
					row.unit = product.optString("Unit");
					row.spec = new CartGroup.Spec();
					row.spec.text = product.optString("Spec");
					row.noteFlag = product.optInt("NoteFlag");
					row.noteText = product.optString("NoteText");
					row.groupIndex = i;
					// Only a shop's last product row gets hasOptions; e.g. with three products, k
					// = 2 marks it. A shop with no products gets none.
					row.hasOptions = k == products.length() - 1;
					rows.add(row);
				}
				// Each shop's products are followed by one row carrying the shop's title and
				// price. Rows therefore run: products of shop 0, shop 0's row, products of shop 1,
				// and so on.
				CartGroup shopRow = new CartGroup();
				shopRow.title = shop.optString("Title");
				shopRow.price = shop.optDouble("Price", 0);
				shopRow.groupIndex = i;
				rows.add(shopRow);
				ArrayList<OrderCartInfo> infos = new ArrayList<OrderCartInfo>();
				JSONArray infoArray = shop.getJSONArray("Infos");
				for (int k = 0; k < infoArray.length(); k++) {
					OrderCartInfo info = new OrderCartInfo(this);
					info.type = infoArray.getJSONObject(k).optInt("Type");
					info.name = infoArray.getJSONObject(k).optString("Name");
					info.code = infoArray.getJSONObject(k).optString("Code");
					infos.add(info);
				}
				// Keyed by the shop index i, the same value as the groupIndex on that shop's rows.
				groupInfos.put(i, infos);
				ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
				JSONArray couponArray = shop.getJSONArray("Coupons");
				for (int k = 0; k < couponArray.length(); k++)
					coupons.add(new CouponItem(couponArray.getJSONObject(k)));
				groupItems.put(i, coupons);
				OrderCartSelection selection = new OrderCartSelection(this);
				// Every shop adds exactly one selection and one note, so selections and
				// sellerComments are indexed like the groups; ShopID goes into itemId and count
				// respectively.
				selection.itemId = shop.optInt("ShopID");
				selections.add(selection);
				OrderCartNote note = new OrderCartNote(this);
				note.count = shop.optInt("ShopID");
				sellerComments.add(note);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cartAdapter = new OrderCartAdapter(this, rows, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(cartAdapter);
		// Without a receiver both ids stay 0, and the placeholder view shows instead of the name
		// and address.
		if (response.receiver != null) {
			receiverNameView.setText(activity.getString(R.string.receiver_prefix) + " " + response.receiver.receiverName + "  "
					+ response.receiver.mobileNumber);
			receiverAddressView.setText(response.receiver.address);
			receiverId = response.receiver.id;
			lastReceiverId = response.receiver.id;
		} else {
			receiverNameView.setVisibility(GONE);
			receiverAddressView.setVisibility(GONE);
			getNoReceiverView(this).setVisibility(VISIBLE);
		}
		// Initial total = goods − discount + freight − coupons, with coupons still 0; e.g. goods
		// 100.00, discount 10.00 and freight 8.00 show ¥98.00.
		goodsTotal = response.goodsTotal;
		discountTotal = response.discount;
		freightTotal = response.freight;
		totalPriceView.setText(getCurrencySymbol(this)
				+ String.format("%.2f", goodsTotal - discountTotal + getOptionTotal(this)));
		findViewById(R.id.order_cart_receiver).setOnClickListener(new CartAddressClickListener(this));
		TextView link = (TextView) findViewById(R.id.order_cart_link);
		// response.linkAction must be present, or setData throws here.
		link.setText(response.linkAction.title);
		link.setOnClickListener(new CartActionClickListener(this));
		findViewById(R.id.order_cart_submit).setOnClickListener(new CartSubmitClickListener(this));
	}

	/** Lists info rows (name and code) in the layout. */
	public void renderItems(List items, LinearLayout layout) {
		// The layout is cleared first, so repeated calls replace the rows rather than add to them;
		// every item must be an OrderCartInfo or the cast throws.
		layout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			TextView text = new TextView(getContext());
			text.setText(((OrderCartInfo) items.get(i)).name + "  " + ((OrderCartInfo) items.get(i)).code);
			layout.addView(text);
		}
	}

	/** The coupon choice of group groupIndex. */
	public static void openGroup(WeShopOrderCartView view, int groupIndex, List infos, ArrayList coupons) {
		Dialog dialog = new Dialog(view.activity);
		dialog.setTitle(R.string.select_coupon);
		ListView list = new ListView(view.activity);
		list.setAdapter(new OrderCartSimpleAdapter(view, view.activity, coupons));
		// The pick listener gets the group index and the dialog, so it handles the chosen coupon
		// for that shop.
		list.setOnItemClickListener(new OrderCartCouponPickListener(view, groupIndex, dialog));
		dialog.setContentView(list);
		dialog.show();
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static OrderCartResponse getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		// Throws if called before setData, while cartInfo is still null.
		return view.cartInfo.cartId;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopOrderCartView view) {
		return view.uiHandler;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.confirm).setMessage(message)
				.setPositiveButton(R.string.ok, new CartDismissListener(view)).show();
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static int getLastReceiverId(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	/** A new receiver: its freight is asked for afresh, so the old one no longer counts. */
	public static void setLastReceiverId(WeShopOrderCartView view, int receiverId) {
		view.lastReceiverId = receiverId;
		// Zeroed, not recomputed: getOptionTotal counts no freight until updateFreight adds the
		// new receiver's.
		view.freightTotal = 0;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static View getNoReceiverView(WeShopOrderCartView view) {
		return view.findViewById(R.id.order_cart_no_receiver);
	}

	public static OrderCartAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}

	public static TextView getTotalPriceView(WeShopOrderCartView view) {
		return view.totalPriceView;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return "¥";
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.goodsTotal;
	}

	public static double getDiscountTotal(WeShopOrderCartView view) {
		return view.discountTotal;
	}

	/** What comes on top of goods minus discount: the freight, less what the chosen coupons take off. */
	public static double getOptionTotal(WeShopOrderCartView view) {
		// e.g. freight 8.00 and coupons taking off 5.00 give 3.00; coupons worth more than the
		// freight make the result negative, which lowers the total.
		return view.freightTotal - view.couponTotal;
	}

	public static void updateFreight(WeShopOrderCartView view, double freight) {
		// Adds to the freight rather than replacing it, so calls for several shops sum up; only
		// setLastReceiverId resets it.
		view.freightTotal += freight;
	}

	/** An option's price is what it takes off: a coupon's value. */
	public static void addOptionPrice(WeShopOrderCartView view, double price) {
		view.couponTotal += price;
	}

	public static void subtractOptionPrice(WeShopOrderCartView view, double price) {
		// This brings couponTotal back only when subtracting the same amount that was added, so
		// calls to it and addOptionPrice must use matching values.
		view.couponTotal -= price;
	}

	public static void setFocusedId(WeShopOrderCartView view, int id) {
		view.focusedId = id;
	}

	public static void appendCommentParam(WeShopOrderCartView view, String param) {
		// Plain concatenation: the caller supplies any separators between parameters.
		view.commentParams += param;
	}

	/** The remarks' parameters, read once per submit: the next submit gathers them afresh. */
	public static String getCommentParams(WeShopOrderCartView view) {
		String params = view.commentParams;
		view.commentParams = "";
		return params;
	}

	public static void appendCouponParam(WeShopOrderCartView view, String param) {
		view.couponParams += param;
	}

	/** The coupons' parameters, read once per submit: the next submit gathers them afresh. */
	public static String getCouponParams(WeShopOrderCartView view) {
		String params = view.couponParams;
		view.couponParams = "";
		return params;
	}
}
