/*
 * Builds the account page from a loaded ShopCategory. setData fills the name, avatar, address and
 * section rows, wires each row to its listener and starts the first order-count fetch. The
 * listeners and tasks built with the page reach its views, handler, data and drag state through
 * the static accessors. dispatchTouchEvent records the pull distance in dragHelper before the
 * event reaches the scroll view's ScrollTouchListener, so the listener always reads the offset of
 * the current gesture. setData must run once before any accessor that reads activity or userData.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.RoundImageView;

import unnamed.AvatarLoadTask;
import unnamed.InitialAvatarLoadTask;
import unnamed.UserInfoCategoryClickListener;
import unnamed.ChatOpenListener;
import unnamed.UserInfoMessageDismissListener;
import unnamed.FilterClickListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OpenBannerListener;
import unnamed.OpenFirstItemListener;
import unnamed.OpenFirstSubItemListener;
import unnamed.OpenFooterLinkListener;
import unnamed.OpenFooterListener;
import unnamed.OpenSecondItemListener;
import unnamed.OpenSecondSubItemListener;
import unnamed.OpenShopLinkListener;
import unnamed.OpenThirdSubItemListener;
import unnamed.UserInfoActionClickListener;
import unnamed.OrderCountFetchTask;
import unnamed.ScrollTouchListener;
import unnamed.ShopCategory;
import unnamed.ShopGoodsInfo;
import unnamed.UserInfoOptionsClickListener;
import unnamed.UserInfoRequestClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoResultListener;

import java.util.ArrayList;

/**
 * The user-info page (UserInfoLoadTask): avatar and name, default address, order-count badges,
 * the account's entries and the page's sections. Pulling down at the top shows a panel; a pull
 * past 100 px reloads the counts on release. A screen it opens refreshes it on return.
 */
public class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Created on the constructing thread, normally the UI thread; avatar loads are posted through
	 * it, so they run on that thread after the current call returns.
	 */
	private final Handler handler = new Handler();
	/**
	 * The account's data, set by setData and replaced by setUserData; it stays null until setData
	 * runs.
	 */
	private ShopCategory userData;
	/**
	 * Kept as given to setData and returned unchanged by getHideAccountFlag.
	 */
	private String plusParams;
	/**
	 * Written by setCurrentAction and read back through getActionType; it starts at 0.
	 */
	private int actionType;
	/**
	 * Shared with ScrollTouchListener through getDragHelper; this class writes its offset only in
	 * dispatchTouchEvent.
	 */
	private final DragHelper dragHelper = new DragHelper();
	/**
	 * The y of the last ACTION_DOWN, in this view's coordinates.
	 */
	private float downY;
	private ScrollView scrollView;
	private RoundImageView avatarView;
	private TextView nameView;
	private View addressLayout;
	private View loadingView;
	private View closeView;
	private View panelView;

	/** the vertical pull at the top of the page, negative downwards */
	public static class DragHelper {
		public int offset;
	}

	public WeShopUserInfoView(Context context) {
		super(context);
		// The views are looked up once, right after inflating; the casts need weshop_user_info to
		// hold views of these types under these ids.
		inflate(context, R.layout.weshop_user_info, this);
		scrollView = (ScrollView) findViewById(R.id.uinfo_scroll);
		avatarView = (RoundImageView) findViewById(R.id.uinfo_avatar);
		nameView = (TextView) findViewById(R.id.uinfo_name);
		addressLayout = findViewById(R.id.uinfo_address);
		loadingView = findViewById(R.id.uinfo_loading);
		closeView = findViewById(R.id.uinfo_close);
		panelView = findViewById(R.id.uinfo_panel);
	}

	public void setData(BaseActivity activity, UserInfoResult info, String plusParams) {
		this.activity = activity;
		this.plusParams = plusParams;
		ShopCategory data = info.data;
		// userData is set before showUserAddress, which reads the field rather than the local.
		userData = data;
		// Replaces the activity's result listener, so the return of any screen opened from here
		// reaches this page through UserInfoResultListener.
		activity.activityResultListener = new UserInfoResultListener(this);
		nameView.setText(data.user.name);
		avatarView.setOnClickListener(new ChatOpenListener(this, data));
		// Posted rather than run, so the avatar load starts after setData returns, on the
		// handler's thread.
		handler.post(new InitialAvatarLoadTask(this, data, avatarView));
		showUserAddress();
		// 232, 250 and 262 are the action types ActionLauncher maps to my orders, the cart and the
		// friend feed.
		findViewById(R.id.uinfo_orders).setOnClickListener(new UserInfoActionClickListener(this, 232));
		// each order-count badge's cell opens the orders in that state
		((View) findViewById(R.id.uinfo_unpaid).getParent()).setOnClickListener(new FilterType3ClickListener(this));
		((View) findViewById(R.id.uinfo_unshipped).getParent()).setOnClickListener(new FilterType4ClickListener(this));
		((View) findViewById(R.id.uinfo_unreceived).getParent()).setOnClickListener(new FilterType5ClickListener(this));
		((View) findViewById(R.id.uinfo_uncommented).getParent()).setOnClickListener(new FilterType8ClickListener(this));
		((View) findViewById(R.id.uinfo_refund).getParent()).setOnClickListener(new FilterClickListener(this));
		findViewById(R.id.uinfo_cart).setOnClickListener(new UserInfoActionClickListener(this, 250));
		findViewById(R.id.uinfo_friends).setOnClickListener(new UserInfoActionClickListener(this, 262));
		findViewById(R.id.uinfo_request).setOnClickListener(new UserInfoRequestClickListener(this));
		findViewById(R.id.uinfo_options).setOnClickListener(new UserInfoOptionsClickListener(this));
		// Each section row appears only when both the section and its action exist; see
		// showAction.
		showAction(R.id.uinfo_banner, data.bannerSection, new OpenBannerListener(this, data));
		showAction(R.id.uinfo_link, data.linkSection, new OpenFooterListener(this, data));
		showAction(R.id.uinfo_shop, data.goodsSection, new OpenShopLinkListener(this, data));
		showAction(R.id.uinfo_footer, data.footerSection, new OpenFooterLinkListener(this, data));
		// A missing section gives a null list, which showGoods treats as empty and hides the rows.
		ArrayList<ShopGoodsInfo> shopGoods = data.goodsSection == null ? null : data.goodsSection.goods;
		// The shop rows take indexes 1 and 2, the sub rows 0 to 2. A goods list of two entries
		// shows the first shop row and hides the second.
		showGoods(R.id.uinfo_shop_item1, shopGoods, 1, new OpenFirstItemListener(this, data));
		showGoods(R.id.uinfo_shop_item2, shopGoods, 2, new OpenSecondItemListener(this, data));
		ArrayList<ShopGoodsInfo> altGoods = data.altSection == null ? null : data.altSection.goods;
		showGoods(R.id.uinfo_sub1, altGoods, 0, new OpenFirstSubItemListener(this, data));
		showGoods(R.id.uinfo_sub2, altGoods, 1, new OpenSecondSubItemListener(this, data));
		showGoods(R.id.uinfo_sub3, altGoods, 2, new OpenThirdSubItemListener(this, data));
		showGoods(R.id.uinfo_category, data.goods == null ? null : data.goods.items, 0, new UserInfoCategoryClickListener(this, data));
		// ScrollTouchListener gets this page and reads the pull recorded in dispatchTouchEvent
		// through getDragHelper.
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		// The order counts are fetched last, after every view is filled and wired.
		refresh(this);
	}

	/**
	 * Hides the row when the section or its action is null. Otherwise it shows the action's title
	 * and attaches the listener. A row that is hidden keeps any listener set on it before.
	 */
	private void showAction(int id, ShopCategory.Section section, View.OnClickListener listener) {
		TextView view = (TextView) findViewById(id);
		view.setVisibility(section == null || section.action == null ? GONE : VISIBLE);
		if (section != null && section.action != null) {
			view.setText(section.action.title);
			view.setOnClickListener(listener);
		}
	}

	/**
	 * index is zero-based. The row is shown only when the list has more than index entries. With
	 * index 2, a list of 2 leaves the row GONE, and a list of 3 shows its third title.
	 */
	private void showGoods(int id, ArrayList<ShopGoodsInfo> goods, int index, View.OnClickListener listener) {
		TextView view = (TextView) findViewById(id);
		view.setVisibility(goods == null || goods.size() <= index ? GONE : VISIBLE);
		if (goods != null && goods.size() > index) {
			view.setText(goods.get(index).title);
			view.setOnClickListener(listener);
		}
	}

	/**
	 * With no address the block is hidden. Otherwise it is shown with the address's own detail
	 * text.
	 */
	private void showUserAddress() {
		addressLayout.setVisibility(userData.address == null ? GONE : VISIBLE);
		if (userData.address != null)
			showAddress(userData.address, userData.address.detail);
	}

	/**
	 * Public, so a caller can show another address with a detail text of its choosing. Name and
	 * phone are joined by two spaces: name A and phone B give "A  B".
	 */
	public void showAddress(ShopCategory.Address address, String detail) {
		((TextView) findViewById(R.id.uinfo_address_name)).setText(address.name + "  " + address.phone);
		((TextView) findViewById(R.id.uinfo_address_detail)).setText(detail);
	}

	/** Tracks the pull at the top of the page for ScrollTouchListener. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Each gesture starts from offset 0, so a pull is never carried over from an earlier
		// gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			dragHelper.offset = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && scrollView.getScrollY() == 0) {
			// downY minus the current y, so a pull down is negative: down at 300 and moved to 420
			// gives -120, past the 100 px mark. The offset changes only while the scroll view is
			// at its top; once it scrolls, the last value stays.
			dragHelper.offset = (int) (downY - event.getY());
		}
		// The event always goes on to the children, so the scroll view still scrolls and its touch
		// listener still fires.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * The static accessors expose the page's fields and views to code outside the class. They do
	 * no null checks, so those that read activity or userData need setData to have run.
	 */
	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopUserInfoView view) {
		return view.handler;
	}

	public static ShopCategory.User getUserInfo(WeShopUserInfoView view) {
		return view.userData.user;
	}

	public static ShopCategory getUserData(WeShopUserInfoView view) {
		return view.userData;
	}

	/** New data of the user: its name and avatar are shown again. */
	public static void setUserData(WeShopUserInfoView view, ShopCategory data) {
		// Only the name and avatar are redrawn; the address and section rows keep the old data
		// until setData runs again.
		view.userData = data;
		view.nameView.setText(data.user.name);
		// Posted, so the avatar load runs after this call, on the handler's thread.
		view.handler.post(new AvatarLoadTask(view));
	}

	public static String getHideAccountFlag(WeShopUserInfoView view) {
		return view.plusParams;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static View getAddressLayout(WeShopUserInfoView view) {
		return view.addressLayout;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static View getCloseView(WeShopUserInfoView view) {
		return view.closeView;
	}

	public static View getPanelView(WeShopUserInfoView view) {
		return view.panelView;
	}

	/**
	 * The badge views are found by id on each call rather than kept in fields.
	 */
	public static TextView getUnpaidCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.uinfo_unpaid);
	}

	public static TextView getUnshippedCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.uinfo_unshipped);
	}

	public static TextView getUnreceivedCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.uinfo_unreceived);
	}

	public static TextView getUncommentedCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.uinfo_uncommented);
	}

	public static TextView getRefundCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.uinfo_refund);
	}

	/** The type of the action the page opened last; its return decides what is reloaded. */
	public static void setCurrentAction(WeShopUserInfoView view, int type) {
		// The last type set wins; it stays until the next call.
		view.actionType = type;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static DragHelper getDragHelper(WeShopUserInfoView view) {
		return view.dragHelper;
	}

	/** Reloads the order counts. */
	public static void refresh(WeShopUserInfoView view) {
		// The loading view is shown first, then the fetch runs on a new thread. Each call starts
		// its own thread, so two calls close together fetch twice.
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new OrderCountFetchTask(view)).start();
	}

	/** A pull past the mark was released: the page reloads. */
	public static void expandPanel(WeShopUserInfoView view) {
		// The close view is hidden before the reload starts.
		view.closeView.setVisibility(GONE);
		refresh(view);
	}

	/** Moves the pull panel by step pixels. */
	public static void offsetContent(WeShopUserInfoView view, int step) {
		// The cast needs the panel's parent to be a LinearLayout. Steps add up on the current top
		// margin: a margin of -200 moved by 20 becomes -180, and a negative step moves the panel
		// up.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.panelView.getLayoutParams();
		params.topMargin += step;
		view.panelView.setLayoutParams(params);
	}

	/** Shows message in a dialog; may be called from any thread. */
	public static void showMessage(final WeShopUserInfoView view, final BaseActivity activity, final String message) {
		// The dialog is built on the UI thread, so a worker thread can call this directly. OK runs
		// UserInfoMessageDismissListener with the page.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setMessage(message)
						.setPositiveButton(R.string.ok, new UserInfoMessageDismissListener(view)).show();
			}
		});
	}
}
