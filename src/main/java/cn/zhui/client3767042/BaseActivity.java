/*
 * Base screen for most of the app's pages. onCreate registers the activity in
 * MyApplication.activityStack, builds the title bar, a full-size content layout and a slide menu
 * two thirds of the screen wide, and then calls showPage. showPage picks page views from the
 * launch extras and the action type and adds them to the content layout. Pages connect back
 * through the public hook fields: menuBar.callback for the menu's refresh, activityResultListener
 * and actionCallback for screens that return, and the map and state hooks that the life-cycle
 * methods call when they are set. Subclasses override showPage, or add their own page after
 * super.onCreate returns.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.BaseMenuBar;
import cn.zhui.client3767042.view.WeShopLoginView;
import cn.zhui.client3767042.view.WeShopPersonalCenterView;
import cn.zhui.client3767042.view.WeShopUserInfoView;
import cn.zhui.client3767042.view.WeShopAlbumCoverView;

import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.AlbumPhoto;
import unnamed.HideViewClickListener;
import unnamed.HomePageResult;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.PageScrollTask;
import unnamed.UserInfoResult;

import java.util.ArrayList;

/**
 * Hosts one page view of the app, chosen by the data extra its launch carries, under a title
 * bar whose button opens the slide menu. The "ActionItem" extra is the action that opened it.
 */
public class BaseActivity extends Activity {
	/** the slide menu's entries, as the home data last gave them */
	public static ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();

	/**
	 * Created once per activity in onCreate and passed to the menu bar and to the picture page
	 * built in showPage.
	 */
	public ImageLoader imageLoader;
	/**
	 * Placeholder resource passed to imageLoader.loadImage for the Pictures page.
	 */
	public int defaultImage = R.drawable.image_placeholder;
	/**
	 * Display size in pixels, read in onCreate before any page is built, so showPage and
	 * subclasses can size their views from it.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * Parent of every page view that addPage adds; selectItem scrolls it horizontally in multiples
	 * of its own width.
	 */
	public LayoutRelative contentLayout;
	/** covers the page while the slide menu is open; a tap on it closes the menu */
	public View overlayView;
	/**
	 * Null when the launch carries no ActionItem extra; showPage then uses action type 0, so only
	 * the pages keyed by extras can appear.
	 */
	public ActionItem actionItem;
	/** a page view's listener for the results of the screens it opens */
	public ActivityResultListener activityResultListener;
	/** runs when a screen opened by ActionLauncher.launch with a callback returns */
	public ActionCallback actionCallback;
	/** a map page's parts for the screen's life cycle: the map resumes, pauses, saves, restores and closes with it */
	public ActionCallback resumeCallback;
	public unnamed.MapViewPauseHelper pauseHelper;
	public unnamed.MapSaveStateCallback saveStateCallback;
	public unnamed.MapViewRestoreHelper restoreHelper;
	public unnamed.MapDestroyCallback destroyCallback;
	/** a form's fields: what the page saves for the recreated screen, and what that screen got back */
	public unnamed.StateSaveCallback stateSaver;
	/**
	 * The bundle onCreate received, which is null on a first launch; it is stored before showPage
	 * so the page views built there can read it.
	 */
	public Bundle savedState;
	/**
	 * Built over the shared static menuItems list; several blocks in showPage replace its callback
	 * to set what the menu's refresh entry does.
	 */
	protected BaseMenuBar menuBar;
	private TextView titleView;
	/**
	 * Written only through setAnimating; while it is true, handleTouch leaves the menu alone.
	 */
	private boolean animating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered first, so the stack holds every open screen; onDestroy removes it again.
		MyApplication.activityStack.add(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		imageLoader = new ImageLoader(this);
		// The layout must be set before the findViewById calls below, otherwise they would find no
		// views.
		setContentView(R.layout.base_activity);
		titleView = (TextView) findViewById(R.id.title_text);
		contentLayout = new LayoutRelative(this);
		((FrameLayout) findViewById(R.id.content_frame)).addView(contentLayout,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		overlayView = findViewById(R.id.overlay_view);
		overlayView.setOnClickListener(new HideViewClickListener(this));
		overlayView.setOnTouchListener(new ActivityTouchListener(this));
		// The menu is added to the same frame after contentLayout, so it draws above the page. Its
		// width is two thirds of the screen, e.g. 1080 * 2 / 3 = 720 pixels.
		menuBar = new BaseMenuBar(this, menuItems, imageLoader);
		((FrameLayout) findViewById(R.id.content_frame)).addView(menuBar,
				new FrameLayout.LayoutParams(screenWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
		findViewById(R.id.menu_button).setOnClickListener(new MenuBarClickListener(menuBar));
		// Read before showPage so the title and the type checks there can use it; with no action,
		// no title is set here.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (actionItem != null)
			showTitle(actionItem.title, null);
		savedState = savedInstanceState;
		// Runs last, after the title bar, content layout, menu, action and savedState all exist,
		// because page views built there use them.
		showPage();
	}

	/**
	 * Builds the page view for the data extra of the launch, or for the action's type when the
	 * action is all the launch carries.
	 */
	protected void showPage() {
		// Falls back to an empty bundle, so every containsKey and getSerializable check below
		// simply fails instead of meeting null.
		Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		int type = actionItem == null ? 0 : actionItem.actionType;
		// forms, module pages, options
		if (extras.containsKey("ApiFormShowList")) {
			cn.zhui.client3767042.view.ActionView form = new cn.zhui.client3767042.view.ActionView(this);
			form.setup(this, actionItem, (unnamed.ItemList) extras.getSerializable("ApiFormShowList"), extras.getInt("ShareType"));
			addPage(form);
			// A form returns at once, so nothing from the checks below is added to this screen.
			return;
		}
		if (extras.containsKey("ModulePage")) {
			cn.zhui.client3767042.view.ModulePageView module = new cn.zhui.client3767042.view.ModulePageView(this);
			module.setup(this, actionItem, (unnamed.ModulePage) extras.getSerializable("ModulePage"));
			addPage(module);
			// the slide menu's refresh entry (type 102) loads the page again, as does coming back
			// from a screen it opened that changed something (60235)
			final unnamed.LoadCallback reload = new unnamed.ModuleReloadListener(module);
			final unnamed.LoadCallback back = new unnamed.ModuleBackListener(module);
			menuBar.callback = new BaseMenuBar.Callback() {
				public void invoke() {
					reload.onLoad();
				}
			};
			activityResultListener = new ActivityResultListener() {
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					if (resultCode == 60235)
						back.onLoad();
				}
			};
			// A module page also returns early, so its reload, back listener and menu callback are
			// the only hooks set.
			return;
		}

		// content pages
		if (extras.getSerializable("HtmlPageInfo") instanceof unnamed.HtmlPage) {
			unnamed.HtmlPage page = (unnamed.HtmlPage) extras.getSerializable("HtmlPageInfo");
			final unnamed.LoadCallback reload;
			// The action type picks the detail view: 2 gives CommodityDetailPageView, 3 gives
			// WeiboDetailPageView, 301 gives PersonDetailPageView, and any other type gives
			// ContentShowView. Each branch sets actionCallback, which onActivityResult runs for
			// request code 60234, and a reload for the menu.
			if (type == 2) {
				cn.zhui.client3767042.view.CommodityDetailPageView view = new cn.zhui.client3767042.view.CommodityDetailPageView(this);
				view.init(this, actionItem, page);
				addPage(view);
				actionCallback = new unnamed.DetailRefreshTask(view);
				reload = new unnamed.DetailBindTask(view);
			} else if (type == 3) {
				cn.zhui.client3767042.view.WeiboDetailPageView view = new cn.zhui.client3767042.view.WeiboDetailPageView(this);
				view.init(this, actionItem, page);
				addPage(view);
				actionCallback = new unnamed.WeiboDetailPageCallback(view);
				reload = new unnamed.WeiboDetailPageListener(view);
			} else if (type == 301) {
				cn.zhui.client3767042.view.PersonDetailPageView view = new cn.zhui.client3767042.view.PersonDetailPageView(this);
				view.init(this, actionItem, page);
				addPage(view);
				actionCallback = new unnamed.PersonDetailShowAction(view);
				reload = new unnamed.PersonDetailRefreshAction(view);
			} else {
				cn.zhui.client3767042.view.ContentShowView view = new cn.zhui.client3767042.view.ContentShowView(this);
				view.init(this, actionItem, page);
				addPage(view);
				actionCallback = new unnamed.ContentShowActionCallback(view);
				reload = new unnamed.ContentShowReloadCallback(view);
			}
			// Shows the page's title unless it is empty, replacing the title taken from the
			// action.
			handlePageData(page);
			// the slide menu's refresh entry (type 102) loads the page again
			menuBar.callback = new BaseMenuBar.Callback() {
				public void invoke() {
					reload.onLoad();
				}
			};
		}

		// lists
		if (extras.containsKey("ListInfo")) {
			cn.zhui.client3767042.view.CListView favourites = new cn.zhui.client3767042.view.CListView(this);
			addPage(favourites);
			favourites.setData(this, actionItem, (unnamed.ListResponse) extras.getSerializable("ListInfo"));
		}
		if (extras.containsKey("useCouponList")) {
			cn.zhui.client3767042.view.MListView goods = new cn.zhui.client3767042.view.MListView(this);
			addPage(goods);
			goods.setData(this, actionItem, (unnamed.CouponResponse) extras.getSerializable("useCouponList"));
		}
		// Types 204002 to 204005 each build their view from the action alone, without any extra.
		if (type == 204002)
			addPage(new cn.zhui.client3767042.view.CListGridImgTxtView(this, actionItem));
		if (type == 204003)
			addPage(new cn.zhui.client3767042.view.CListGridView(this, actionItem));
		if (type == 204004)
			addPage(new cn.zhui.client3767042.view.CListGalleryView(this, actionItem));
		if (type == 204005)
			addPage(new cn.zhui.client3767042.view.CListFullView(this, actionItem));

		// nearby shops and maps
		if (extras.containsKey("ShopList")) {
			cn.zhui.client3767042.view.WeShopAroundView shops = new cn.zhui.client3767042.view.WeShopAroundView(this);
			addPage(shops);
			// DistrictList is not checked; when it is missing, bind receives null for it.
			shops.bind(this, (ArrayList<unnamed.CityItem>) extras.getSerializable("DistrictList"), actionItem,
					(unnamed.ShopListResult) extras.getSerializable("ShopList"));
		}
		if (extras.containsKey("AroundShopDetail")) {
			cn.zhui.client3767042.view.WeShopAroundDetailView shop = new cn.zhui.client3767042.view.WeShopAroundDetailView(this);
			addPage(shop);
			shop.bind(this, (unnamed.AroundShop) extras.getSerializable("AroundShopDetail"));
		}
		if (type == 282) // the places of the action's list on the map
			addPage(new cn.zhui.client3767042.view.CListMapView(this, actionItem));

		// account
		if (type == 200001)
			addPage(new WeShopLoginView(this));
		if (extras.containsKey("UserInfo")) {
			WeShopUserInfoView userInfoView = new WeShopUserInfoView(this);
			addPage(userInfoView);
			userInfoView.setData(this, (UserInfoResult) extras.getSerializable("UserInfo"), extras.getString("PlusParams"));
		}
		if (extras.containsKey("HomePage")) {
			WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this);
			addPage(centerView);
			centerView.bind(this, actionItem, (HomePageResult) extras.getSerializable("HomePage"));
		}

		// item detail
		if (extras.containsKey("WeShopItemInfo")) {
			cn.zhui.client3767042.view.WeShopDetailPageView detail = new cn.zhui.client3767042.view.WeShopDetailPageView(this);
			detail.bindItem(this, actionItem, (unnamed.DetailInfo) extras.getSerializable("WeShopItemInfo"));
			addPage(detail);
		}
		if (extras.containsKey("Pictures")) { // the item's pictures, one under another at the screen's width
			android.widget.ScrollView scroll = new android.widget.ScrollView(this);
			android.widget.LinearLayout column = new android.widget.LinearLayout(this);
			column.setOrientation(android.widget.LinearLayout.VERTICAL);
			// Each entry is cast to String. On a 1080-pixel screen, each picture is requested at
			// width 1080 and shown in a 1080×1080 view in the column.
			for (Object url : (java.util.List) extras.getSerializable("Pictures")) {
				android.widget.ImageView picture = new android.widget.ImageView(this);
				column.addView(picture, screenWidth, screenWidth);
				imageLoader.loadImage(this, unnamed.ApiClient.buildImageUrl(this, (String) url, screenWidth), picture, defaultImage,
						screenWidth, screenWidth, null, 0);
			}
			scroll.addView(column);
			addPage(scroll);
			// The page's own name appears only if the action gave no title.
			showOwnTitle(R.string.detail_pictures);
		}

		// cart and order submit
		if (extras.containsKey("ShopCartListInfo")) {
			cn.zhui.client3767042.view.WeShopCartView cart = new cn.zhui.client3767042.view.WeShopCartView(this);
			addPage(cart);
			cart.setData(this, (unnamed.ShopCartResponse) extras.getSerializable("ShopCartListInfo"));
			showOwnTitle(R.string.uinfo_cart);
		}
		if (extras.containsKey("OrderCartInfo")) {
			cn.zhui.client3767042.view.WeShopOrderCartView order = new cn.zhui.client3767042.view.WeShopOrderCartView(this);
			addPage(order);
			order.setData(this, (unnamed.OrderCartResponse) extras.getSerializable("OrderCartInfo"));
		}
		if (extras.containsKey("WsOrderInfo")) {
			cn.zhui.client3767042.view.WeShopOrderSubmitView order = new cn.zhui.client3767042.view.WeShopOrderSubmitView(this);
			addPage(order);
			order.setData(this, (unnamed.OrderSubmitResponse) extras.getSerializable("WsOrderInfo"));
			showOwnTitle(R.string.order_cart_title);
		}
		// The finish page needs the buyok flag to be true; toUID defaults to 0 when it is absent.
		if (type == 200003 && extras.getBoolean("buyok"))
			addPage(new cn.zhui.client3767042.view.WeShopFinishView(this, extras.getLong("toUID")));

		// addresses, city, payment
		if (type == 211 || type == 213)
			addPage(new cn.zhui.client3767042.view.WeShopReceiverAddressAddView(this, extras));
		if (type == 200005)
			addPage(new cn.zhui.client3767042.view.WeShopSelectCityView(this, extras));
		if (type == 210) {
			final cn.zhui.client3767042.view.WeShopReceiverAddressMgtView addresses = new cn.zhui.client3767042.view.WeShopReceiverAddressMgtView(
					this, (unnamed.AddressInfo) extras.getSerializable("ReceiverInfo"));
			addPage(addresses);
			// an address that a screen it opened edited (10001) or made the default (10003): the server's list again
			activityResultListener = new ActivityResultListener() {
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					if (resultCode == 10001 || resultCode == 10003)
						addresses.reload();
				}
			};
		}
		if (type == 200004) {
			final cn.zhui.client3767042.view.WeShopReceiverAddressDetailView address = new cn.zhui.client3767042.view.WeShopReceiverAddressDetailView(
					this, (unnamed.ReceiverAddress) extras.getSerializable("ReceiverInfo"));
			addPage(address);
			// the edited address (10001) is shown, and handed on to the list when the user goes back
			activityResultListener = new ActivityResultListener() {
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					if (resultCode == 10001) {
						address.showAddress((unnamed.ReceiverAddress) data.getSerializableExtra("ReceiverInfo"));
						// Each later edit calls setResult again and replaces the earlier result,
						// so only the last edited address goes back.
						setResult(10001, data);
					}
				}
			};
		}

		// orders
		if (extras.containsKey("Order")) {
			cn.zhui.client3767042.view.WeShopMyOrderView orders = new cn.zhui.client3767042.view.WeShopMyOrderView(this);
			addPage(orders);
			orders.setData(this, (unnamed.MyOrderResponse) extras.getSerializable("Order"), extras.getString("hintStr"),
					extras.getString("ActionParam"));
			showOwnTitle(R.string.uinfo_orders);
		}
		if (extras.containsKey("OrderDetailInfo")) {
			cn.zhui.client3767042.view.WeShopOrderDetailPage order = new cn.zhui.client3767042.view.WeShopOrderDetailPage(this);
			addPage(order);
			order.setData(this, (unnamed.OrderDetailResponse) extras.getSerializable("OrderDetailInfo"));
		}
		if (extras.containsKey("LogisticInfo")) {
			cn.zhui.client3767042.view.WeShopLogisticView logistics = new cn.zhui.client3767042.view.WeShopLogisticView(this);
			addPage(logistics);
			logistics.setData(this, (unnamed.LogisticResponse) extras.getSerializable("LogisticInfo"));
		}
		if (type == 235) { // writing an evaluation of the order in ActionParam
			cn.zhui.client3767042.view.WeShopEvaluationView evaluation = new cn.zhui.client3767042.view.WeShopEvaluationView(this);
			addPage(evaluation);
			evaluation.setData(this, actionItem);
		}

		// shop home and comments
		if (extras.containsKey("ShopHomeIndex")) {
			final cn.zhui.client3767042.view.WeShopShopHomeView shopHome = new cn.zhui.client3767042.view.WeShopShopHomeView(this);
			addPage(shopHome);
			shopHome.bind(this, actionItem, (unnamed.ShopHomeIndex) extras.getSerializable("ShopHomeIndex"));
			// The refresh runs ShopHomeRefreshTask on a new thread; the comment list's refresh
			// below instead runs on the thread that invokes the callback.
			menuBar.callback = new BaseMenuBar.Callback() {
				public void invoke() {
					new Thread(new unnamed.ShopHomeRefreshTask(shopHome)).start();
				}
			};
		}
		if (type == 221 || type == 222) { // a shop's comments: 222 with approvals, 221 with replies
			final cn.zhui.client3767042.view.WeShopCommentListView comments = new cn.zhui.client3767042.view.WeShopCommentListView(this);
			addPage(comments);
			comments.bind(this, actionItem);
			// Only one activityResultListener is active; this one replaces any listener an earlier
			// block set.
			activityResultListener = new unnamed.CommentListActivityResultListener(comments);
			menuBar.callback = new BaseMenuBar.Callback() {
				public void invoke() {
					new unnamed.CommentListRefreshRunnable(comments).run();
				}
			};
		}

		// messages and friends
		if (type == 241) { // the conversation list (the user-info page's 我的消息)
			addPage(new cn.zhui.client3767042.view.WeShopMessageLastListView(this));
			showOwnTitle(R.string.uinfo_request);
		}
		if (type == 240)
			addPage(new cn.zhui.client3767042.view.WeShopMessageHistroyListView(this, actionItem));
		if (extras.containsKey("FriendDynamicList")) {
			cn.zhui.client3767042.view.WeShopFriendDynamicView feed = new cn.zhui.client3767042.view.WeShopFriendDynamicView(this);
			feed.setData(this, (unnamed.FriendDynamicPage) extras.getSerializable("FriendDynamicList"));
			addPage(feed);
			showOwnTitle(R.string.uinfo_friends);
		}

		// albums and images
		if (type == 200007) {
			WeShopAlbumCoverView albums = new WeShopAlbumCoverView(this);
			addPage(albums);
			// The typed call reads SelectedPics as a list of AlbumPhoto; it is null when the extra
			// is absent.
			albums.showAlbums(this, extras.<AlbumPhoto>getParcelableArrayList("SelectedPics"));
			// Uses showTitle rather than showOwnTitle, so the album name replaces any title from
			// the action.
			showTitle(getString(R.string.album_name), null);
		}

		// media, share, settings
		if (type == 215004) // the shake page
			addPage(new cn.zhui.client3767042.view.CShakeView(this));

	}

	/** Puts a page view into the content area, filling it. */
	public void addPage(View page) {
		contentLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** A list page's data arrived: its title, when it has one, goes to the title bar. */
	public void onPageDataLoaded(unnamed.GalleryData data) {
		// The title must not be null; an empty title keeps the current one.
		if (!data.title.equals(""))
			showTitle(data.title, null);
	}

	/** A paged list of the page has more pages to load: its "load more" footer shows while it has. */
	public void showLoadMore(boolean more) {
		// Finds the first view with the footer id anywhere in the content layout; if no paged list
		// is shown, nothing changes.
		View footer = contentLayout.findViewById(R.id.footer_loadingView);
		if (footer != null)
			footer.setVisibility(more ? View.VISIBLE : View.GONE);
	}

	/**
	 * Replaces the title text unconditionally; showOwnTitle is the variant that keeps a title
	 * already shown.
	 */
	public void showTitle(String title, View rightView) {
		titleView.setText(title);
	}

	/** A page's own name, shown where its action gives no title. */
	public void showOwnTitle(int name) {
		// An empty text means neither the action nor an earlier page set a title. For example, the
		// cart page shows its own name only when it is launched without an action title.
		if (titleView.getText().length() == 0)
			showTitle(getString(name), null);
	}

	/** A content page's data was (re)loaded or shown again: its title goes to the title bar. */
	public void handlePageData(unnamed.HtmlPage page) {
		if (!page.title.equals(""))
			showTitle(page.title, null);
	}

	/** The menu's open state shows on the overlay. */
	public void onMenuShown(boolean shown) {
		overlayView.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	/** A touch on the page closes the slide menu when it is open. */
	public void handleTouch() {
		// Touches during a scroll animation do nothing, and so do touches while the menu is
		// closed.
		if (menuBar.menuShown && !animating)
			menuBar.toggleMenu();
	}

	/** Scrolls the page horizontally to its part number position, in steps when animate. */
	public void selectItem(int position, boolean animate) {
		// The distance runs from the current scroll to the part's left edge. With a 1080-pixel
		// layout scrolled to 540, position 2 gives 2 * 1080 - 540 = 1620 pixels.
		int distance = position * contentLayout.getWidth() - contentLayout.getScrollX();
		// An animated move gives PageScrollTask the absolute distance and 20 signed by direction,
		// e.g. 1620 and -20 going left. A zero distance, or no animation, jumps in one scrollBy.
		if (animate && distance != 0)
			new PageScrollTask(this).execute(Integer.valueOf(Math.abs(distance)),
					Integer.valueOf(distance > 0 ? 20 : -20));
		else
			contentLayout.scrollBy(distance, 0);
	}

	/**
	 * The only writer of animating; it is static and takes the activity, so code outside the class
	 * can use it.
	 */
	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/**
	 * Scrolls the content horizontally by step pixels; a negative step scrolls back toward 0.
	 */
	public static void scrollStep(BaseActivity activity, int step) {
		activity.contentLayout.scrollBy(step, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this as the current screen each time it resumes, so the field follows whichever
		// screen the user returns to.
		MyApplication.currentActivity = this;
		// Each life-cycle hook is set only by a page that needs it; when a hook is null, its call
		// is skipped.
		if (resumeCallback != null)
			resumeCallback.onAction();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pauseHelper != null)
			pauseHelper.pauseMap();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (saveStateCallback != null)
			saveStateCallback.onSaveState(outState);
		// Both save hooks write into the same outState, after the framework has written its own
		// state.
		if (stateSaver != null)
			stateSaver.save(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (restoreHelper != null)
			restoreHelper.restoreMapState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Removed from the stack before the page's destroy hook runs and before super.onDestroy.
		MyApplication.activityStack.remove(this);
		if (destroyCallback != null)
			destroyCallback.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The page's listener sees every result first. Request code 60234 then also runs
		// actionCallback, whatever the result code.
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 60234 && actionCallback != null)
			actionCallback.onAction();
	}
}
