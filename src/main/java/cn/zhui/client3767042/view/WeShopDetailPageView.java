/*
 * Shows one item: pictures, title, price, favourites, the shop, up to three links, three tab pages
 * and a SKU panel, all from one inflated layout. The constructor only inflates; bindItem fills the
 * views from a DetailInfo, attaches the listener classes and starts a daemon thread running
 * AutoScrollRunnable. It also makes the page the activity's result listener and then refreshes
 * through ItemDetailRefreshCallback, which runs again on every activity result. The listener
 * classes read and change the page's state through static accessors that take the page first, SKUs
 * being a flat array, row by row, over the spec's rows and columns. Detaching from the window
 * cancels the started tasks and interrupts the picture thread.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.MyBorderTextView;
import cn.zhui.client3767042.component.MyRange;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AlbumOpenItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CancelTasksCallback;
import unnamed.CartCountTask;
import unnamed.CommentListAdapter;
import unnamed.BuyNowClickListener;
import unnamed.DetailInfo;
import unnamed.ItemDetailRefreshCallback;
import unnamed.DetailMessageDismissListener;
import unnamed.AddToCartClickListener;
import unnamed.ExpandToggleListener;
import unnamed.FavToggleClickListener;
import unnamed.ShopFollowRunnable;
import unnamed.FilterTypeClickListener;
import unnamed.DetailFirstLinkClickListener;
import unnamed.DetailDescriptionTabClickListener;
import unnamed.DetailCommentsTabClickListener;
import unnamed.DetailOwnerHomeClickListener;
import unnamed.DetailShopOwnerClickListener;
import unnamed.DetailGalleryAdapter;
import unnamed.ShopUnfollowRunnable;
import unnamed.ImageUtils;
import unnamed.LoadingDialog;
import unnamed.LoginTask;
import unnamed.MotionEventListener;
import unnamed.DetailShopVisitClickListener;
import unnamed.DetailShopEnterClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.FavoriterGridAdapter;
import unnamed.PicturesClickListener;
import unnamed.PriceChangeListener;
import unnamed.ItemCommentSendClickListener;
import unnamed.DetailSecondLinkClickListener;
import unnamed.DetailShopTabClickListener;
import unnamed.ItemShareClickListener;
import unnamed.DetailCartClickListener;
import unnamed.ShopIdClickListener;
import unnamed.SpecChoiceClickListener;
import unnamed.SpecSelectClickListener;
import unnamed.TaskCancelListener;
import unnamed.DetailThirdLinkClickListener;
import unnamed.TouchableToggleListener;
import unnamed.ViewDetailClickListener;
import unnamed.WeiboDetailCallback;

/**
 * The item page: gallery, title and price, favourites, the shop, links, and three tabs (0 the
 * shop's newest comments with the comment box, 1 the description, 2 the shop). The SKU panel
 * slides up from the bottom bar; add to cart and buy now open it first.
 */
public class WeShopDetailPageView extends RelativeLayout implements ActivityResultListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private DetailInfo info;
	/**
	 * Bound to the looper of the thread that builds the page; getUiHandler hands it out.
	 */
	private final Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	private DetailGallery gallery;
	private boolean scrollingBack;
	private View skuPanel;
	private View arrowView;
	/**
	 * Starts true, so the first layout pushes the panel out of sight.
	 */
	private boolean panelHidden = true;
	/**
	 * While true, onLayout leaves the panel's translation alone, so a layout pass can't undo a
	 * slide in progress.
	 */
	private boolean animating;
	private MyRange quantityPicker;
	/**
	 * Option views in the order of the spec's rows and of its columns.
	 */
	private MyBorderTextView[] skuViews;
	private MyBorderTextView[] specViews;
	/**
	 * -1 until a row, a column or a SKU is chosen.
	 */
	private int selectedRow = -1;
	private int selectedColumn = -1;
	private long selectedSkuId = -1;
	/**
	 * Parsed from the base price in bindItem and changed through setUnitPrice.
	 */
	private double unitPrice;
	private TextView cartCountView;
	private TextView specHintView;
	private TextView totalPriceView;
	private TextView statusText;
	private TextView favCountView;
	private ImageView favIcon;
	private GridView picGrid;
	private View favoritersView;
	private View moreView;
	private FavoriterGridAdapter photoAdapter;
	private EditText commentEditText;
	private ListView commentListView;
	private CommentListAdapter commentAdapter;
	private TextView emptyTextView;
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;
	private CartCountTask cartCountTask;
	private LoginTask loginTask;
	/**
	 * Parallel arrays: tab i shows page i, for i from 0 to 2.
	 */
	private final View[] tabs = new View[3];
	private final View[] tabPages = new View[3];
	/**
	 * Created in bindItem and null until then, which the checks in onDetachedFromWindow and
	 * dispatchTouchEvent allow for.
	 */
	private WeiboDetailCallback refreshCallback;
	private TaskCancelListener cancelListener;
	private MotionEventListener touchListener;
	/**
	 * Started in bindItem and interrupted when the page leaves the window.
	 */
	private Thread autoScroll;

	/**
	 * Only inflates; the views are found and filled in bindItem.
	 */
	public WeShopDetailPageView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_detail_page, this);
	}

	public void bindItem(BaseActivity activity, ActionItem actionItem, DetailInfo info) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.info = info;
		loadingDialog = LoadingDialog.create(activity);
		gallery = (DetailGallery) findViewById(R.id.detail_gallery);
		// The gallery gets its field and adapter before the thread that steps it starts.
		gallery.setAdapter(new DetailGalleryAdapter(this, info.detail.imageUrls));
		gallery.setOnItemClickListener(new AlbumOpenItemClickListener(this));
		autoScroll = new Thread(new AutoScrollRunnable(this));
		// Daemon, so it doesn't keep the process alive on its own.
		autoScroll.setDaemon(true);
		autoScroll.start();
		((TextView) findViewById(R.id.detail_title)).setText(info.detail.title);
		((TextView) findViewById(R.id.detail_price)).setText(info.spec.priceInfo.currency + info.spec.priceInfo.basePrice);
		favIcon = (ImageView) findViewById(R.id.detail_fav_icon);
		// The item's own favourite state picks the icon; the follow label below uses the shop's
		// favourite state instead.
		favIcon.setImageResource(info.detail.favorited ? R.drawable.detail_fav_on : R.drawable.detail_fav_off);
		favIcon.setOnClickListener(new FavToggleClickListener(this));
		favCountView = (TextView) findViewById(R.id.detail_fav_count);
		// favCountView must be set first, since showFavCount writes to it.
		showFavCount(this);
		findViewById(R.id.detail_share).setOnClickListener(new ItemShareClickListener(this));
		favoritersView = findViewById(R.id.detail_favoriters);
		// The favoriters section shows only when the list isn't empty.
		favoritersView.setVisibility(info.detail.favorites.isEmpty() ? GONE : VISIBLE);
		picGrid = (GridView) findViewById(R.id.detail_fav_grid);
		photoAdapter = new FavoriterGridAdapter(this, info.detail.favorites);
		picGrid.setAdapter(photoAdapter);
		moreView = findViewById(R.id.detail_fav_more);
		// The more view shows only above 6 favourites: 7 shows it, 6 hides it.
		moreView.setVisibility(info.detail.favCount > 6 ? VISIBLE : GONE);
		TextView shopName = (TextView) findViewById(R.id.detail_shop_name);
		shopName.setText(info.shop.name);
		shopName.setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_shop_owner).setOnClickListener(new DetailShopOwnerClickListener(this));
		statusText = (TextView) findViewById(R.id.detail_follow);
		statusText.setText(info.favorite.favorited ? R.string.followed_text : R.string.follow_status_off);
		statusText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The follow state is read at tap time, so whatever it is then decides which
				// runnable starts.
				if (ImageUtils.checkLogin(getActivity(WeShopDetailPageView.this)))
					new Thread(getPageInfo(WeShopDetailPageView.this).favorite.favorited
							? new ShopUnfollowRunnable(WeShopDetailPageView.this)
							: new ShopFollowRunnable(WeShopDetailPageView.this)).start();
			}
		});
		int[] linkIds = { R.id.detail_link1, R.id.detail_link2, R.id.detail_link3 };
		OnClickListener[] linkListeners = { new DetailFirstLinkClickListener(this), new DetailSecondLinkClickListener(this),
				new DetailThirdLinkClickListener(this) };
		// Three fixed slots: a slot beyond info.links.size() is hidden but still gets its
		// listener, so with two links the third is gone; links past the third are never shown.
		for (int i = 0; i < 3; i++) {
			TextView link = (TextView) findViewById(linkIds[i]);
			link.setVisibility(i < info.links.size() ? VISIBLE : GONE);
			if (i < info.links.size())
				link.setText(info.links.get(i).url.title);
			link.setOnClickListener(linkListeners[i]);
		}
		int[] tabIds = { R.id.detail_tab0, R.id.detail_tab1, R.id.detail_tab2 };
		int[] pageIds = { R.id.detail_page0, R.id.detail_page1, R.id.detail_page2 };
		// The arrays are filled before setTab, which reads every slot.
		for (int i = 0; i < 3; i++) {
			tabs[i] = findViewById(tabIds[i]);
			tabPages[i] = findViewById(pageIds[i]);
		}
		tabs[0].setOnClickListener(new DetailCommentsTabClickListener(this));
		tabs[1].setOnClickListener(new DetailDescriptionTabClickListener(this));
		tabs[2].setOnClickListener(new DetailShopTabClickListener(this));
		commentListView = (ListView) findViewById(R.id.detail_comments);
		commentAdapter = new CommentListAdapter(this, info.comments.items);
		commentListView.setAdapter(commentAdapter);
		emptyTextView = (TextView) findViewById(R.id.detail_empty_text);
		emptyTextView.setText(R.string.comment_empty);
		// The list shows emptyTextView in its place whenever the adapter has no rows.
		commentListView.setEmptyView(emptyTextView);
		commentEditText = (EditText) findViewById(R.id.detail_comment_edit);
		findViewById(R.id.detail_comment_send).setOnClickListener(new ItemCommentSendClickListener(this));
		((TextView) findViewById(R.id.detail_description)).setText(info.detail.description);
		findViewById(R.id.detail_view_more).setOnClickListener(new ViewDetailClickListener(this));
		findViewById(R.id.detail_open_url).setOnClickListener(new OpenUrlClickListener(this));
		findViewById(R.id.detail_pictures).setOnClickListener(new PicturesClickListener(this));
		findViewById(R.id.detail_cart).setOnClickListener(new DetailCartClickListener(this));
		TextView shopVisit = (TextView) findViewById(R.id.detail_shop_visit);
		shopVisit.setText(info.shop.shopUrl.title);
		shopVisit.setOnClickListener(new DetailShopVisitClickListener(this));
		findViewById(R.id.detail_shop_enter).setOnClickListener(new DetailShopEnterClickListener(this));
		findViewById(R.id.detail_owner_home).setOnClickListener(new DetailOwnerHomeClickListener(this));
		// Runs after both arrays are filled; tab 0, the comments, is shown first.
		setTab(0);
		skuPanel = findViewById(R.id.detail_sku_panel);
		arrowView = findViewById(R.id.detail_arrow);
		arrowView.setOnClickListener(new ExpandToggleListener(this));
		// Row and column options, one view per name in order; each group shares a single listener.
		skuViews = options((LinearLayout) findViewById(R.id.detail_rows), info.spec.rows, new SpecSelectClickListener(this));
		specViews = options((LinearLayout) findViewById(R.id.detail_columns), info.spec.columns,
				new SpecChoiceClickListener(this));
		specHintView = (TextView) findViewById(R.id.detail_spec_hint);
		quantityPicker = (MyRange) findViewById(R.id.detail_range);
		quantityPicker.setOnChange(new PriceChangeListener(this));
		totalPriceView = (TextView) findViewById(R.id.detail_total);
		// A base price that isn't a number throws NumberFormatException out of bindItem; the total
		// starts at one unit with two decimals, so "9.9" shows as 9.90 while the price line above
		// keeps the string as given.
		unitPrice = Double.parseDouble(info.spec.priceInfo.basePrice);
		totalPriceView.setText(info.spec.priceInfo.currency + String.format("%.2f", unitPrice));
		cartCountView = (TextView) findViewById(R.id.detail_cart_count);
		findViewById(R.id.detail_add_cart).setOnClickListener(new AddToCartClickListener(this));
		findViewById(R.id.detail_orders).setOnClickListener(new FilterTypeClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new BuyNowClickListener(this));
		refreshCallback = new ItemDetailRefreshCallback(this, info);
		cancelListener = new CancelTasksCallback(this);
		touchListener = new TouchableToggleListener(this);
		// Replaces whatever result listener the activity had.
		activity.activityResultListener = this;
		// Runs last, after every field is set.
		refreshCallback.refresh();
	}

	/**
	 * Index i of the array holds names.get(i), which the flat SKU index in enableColumnsOfRow
	 * relies on; an empty list adds nothing and returns an empty array.
	 */
	private MyBorderTextView[] options(LinearLayout row, java.util.List<String> names, OnClickListener listener) {
		MyBorderTextView[] views = new MyBorderTextView[names.size()];
		for (int i = 0; i < views.length; i++) {
			views[i] = new MyBorderTextView(getContext());
			views[i].setText(names.get(i));
			views[i].setOnClickListener(listener);
			row.addView(views[i]);
		}
		return views;
	}

	/** Shows tab page n (0 comments, 1 description, 2 shop). */
	public void setTab(int n) {
		// A number outside 0 to 2 hides every page and gives every tab the plain colour; each tab
		// view must be a TextView for the cast below.
		for (int i = 0; i < 3; i++) {
			tabPages[i].setVisibility(i == n ? VISIBLE : GONE);
			((TextView) tabs[i]).setTextColor(getResources().getColor(i == n ? R.color.detail_accent : R.color.row_text));
		}
	}

	/** A screen the page opened returned: the cart count and the login are brought up to date. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored: any returning screen triggers the same refresh.
		refreshCallback.refresh();
	}

	/** The page is gone: the updates it started stop. */
	@Override
	protected void onDetachedFromWindow() {
		// The null checks cover a page detached before bindItem ran.
		super.onDetachedFromWindow();
		if (cancelListener != null)
			cancelListener.onCancel();
		if (autoScroll != null)
			autoScroll.interrupt();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches touchListener before the children, whatever it does; its return
		// value isn't used.
		if (touchListener != null)
			touchListener.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/** While hidden, the SKU panel waits its own height below its place. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs after the normal layout so every pass, for instance after the panel's height
		// changes, reapplies the offset; it is skipped during a slide.
		super.onLayout(changed, l, t, r, b);
		if (skuPanel != null && panelHidden && !animating)
			skuPanel.setTranslationY(skuPanel.getHeight());
	}

	public static BaseActivity getActivity(WeShopDetailPageView v) { return v.activity; }
	public static DetailInfo getPageInfo(WeShopDetailPageView v) { return v.info; }
	public static ActionItem getActionItem(WeShopDetailPageView v) { return v.actionItem; }
	public static Handler getUiHandler(WeShopDetailPageView v) { return v.handler; }
	public static LoadingDialog getLoadingDialog(WeShopDetailPageView v) { return v.loadingDialog; }

	/** Shows a server message in a dialog whose button closes it. */
	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
		// The OK button's listener gets the page.
		new AlertDialog.Builder(activity).setTitle(R.string.confirm).setMessage(message)
				.setPositiveButton(R.string.ok, new DetailMessageDismissListener(v)).show();
	}

	public static long getItemId(WeShopDetailPageView v) { return v.info.detail.itemId; }
	public static long getSkuId(WeShopDetailPageView v) { return v.selectedSkuId; }
	public static void setSelectedSkuId(WeShopDetailPageView v, long id) { v.selectedSkuId = id; }
	public static long getShopId(WeShopDetailPageView v) { return v.info.shop.shopId; }
	public static MyRange getQuantityPicker(WeShopDetailPageView v) { return v.quantityPicker; }
	public static TextView getCartCountView(WeShopDetailPageView v) { return v.cartCountView; }
	public static MyBorderTextView[] getSkuViews(WeShopDetailPageView v) { return v.skuViews; }
	public static MyBorderTextView[] getSpecViews(WeShopDetailPageView v) { return v.specViews; }
	public static int getSelectedRow(WeShopDetailPageView v) { return v.selectedRow; }
	public static void setSelectedRow(WeShopDetailPageView v, int row) { v.selectedRow = row; }
	public static int getSelectedColumn(WeShopDetailPageView v) { return v.selectedColumn; }
	public static void setSelectedColumn(WeShopDetailPageView v, int column) { v.selectedColumn = column; }
	public static double getUnitPrice(WeShopDetailPageView v) { return v.unitPrice; }
	public static void setUnitPrice(WeShopDetailPageView v, double price) { v.unitPrice = price; }
	public static TextView getSpecHintView(WeShopDetailPageView v) { return v.specHintView; }
	public static TextView getTotalPriceView(WeShopDetailPageView v) { return v.totalPriceView; }

	/** With a row chosen, the columns that have no SKU in that row can't be chosen. */
	public static void enableColumnsOfRow(WeShopDetailPageView v) {
		// Cells go row by row: with 3 columns and row 1 chosen, columns 0 to 2 check skus[3] to
		// skus[5]. Call it only with a row chosen, since selectedRow -1 gives a negative index.
		for (int i = 0; i < v.specViews.length; i++)
			v.specViews[i].setEnabled(v.info.spec.skus[v.selectedRow * v.specViews.length + i] != null);
	}

	public static boolean isPanelHidden(WeShopDetailPageView v) { return v.panelHidden; }
	public static void setPanelHidden(WeShopDetailPageView v, boolean hidden) { v.panelHidden = hidden; }
	public static View getSkuPanel(WeShopDetailPageView v) { return v.skuPanel; }
	public static View getArrowView(WeShopDetailPageView v) { return v.arrowView; }
	public static boolean isAnimating(WeShopDetailPageView v) { return v.animating; }
	public static void setAnimating(WeShopDetailPageView v, boolean animating) { v.animating = animating; }

	/** Moves the SKU panel up by delta pixels (down for a negative delta). */
	public static void slidePanel(WeShopDetailPageView v, int delta) {
		// Translation falls by delta: a panel at 300 moved by 100 ends at 200, and 0 is its place
		// in the layout.
		v.skuPanel.setTranslationY(v.skuPanel.getTranslationY() - delta);
	}

	public static DetailGallery getGallery(WeShopDetailPageView v) { return v.gallery; }
	public static boolean isScrollingBack(WeShopDetailPageView v) { return v.scrollingBack; }
	public static void setScrollingBack(WeShopDetailPageView v, boolean back) { v.scrollingBack = back; }
	/**
	 * The touched flag lives on the gallery, set by its own touch handling and cleared through
	 * setGalleryTouched.
	 */
	public static boolean isGalleryTouched(WeShopDetailPageView v) { return v.gallery.touched; }
	public static void setGalleryTouched(WeShopDetailPageView v, boolean touched) { v.gallery.touched = touched; }
	public static CartCountTask getCartCountTask(WeShopDetailPageView v) { return v.cartCountTask; }
	public static void setCartCountTask(WeShopDetailPageView v, CartCountTask task) { v.cartCountTask = task; }
	public static LoginTask getLoginTask(WeShopDetailPageView v) { return v.loginTask; }
	public static void setLoginTask(WeShopDetailPageView v, LoginTask task) { v.loginTask = task; }
	public static ImageView getFavIcon(WeShopDetailPageView v) { return v.favIcon; }
	public static GridView getPicGrid(WeShopDetailPageView v) { return v.picGrid; }
	public static View getFavoritersView(WeShopDetailPageView v) { return v.favoritersView; }
	public static View getMoreView(WeShopDetailPageView v) { return v.moreView; }
	public static FavoriterGridAdapter getPhotoAdapter(WeShopDetailPageView v) { return v.photoAdapter; }
	public static void setPhotoAdapter(WeShopDetailPageView v, FavoriterGridAdapter adapter) { v.photoAdapter = adapter; }
	public static TextView getStatusText(WeShopDetailPageView v) { return v.statusText; }

	/** Shows the item's favourite count. */
	public static void showFavCount(WeShopDetailPageView v) {
		// The count fills the format argument of R.string.detail_fav_count.
		v.favCountView.setText(v.getResources().getString(R.string.detail_fav_count, v.info.detail.favCount));
	}

	public static EditText getCommentEditText(WeShopDetailPageView v) { return v.commentEditText; }

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
		// Looked up from the context on every call instead of being stored.
		return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static ListView getCommentListView(WeShopDetailPageView v) { return v.commentListView; }
	public static CommentListAdapter getCommentAdapter(WeShopDetailPageView v) { return v.commentAdapter; }
	public static void setCommentAdapter(WeShopDetailPageView v, CommentListAdapter adapter) { v.commentAdapter = adapter; }
	/**
	 * getCommentLayout returns the list itself, and getEmptyLayout and getEmptyTextView return the
	 * same empty-text view.
	 */
	public static View getCommentLayout(WeShopDetailPageView v) { return v.commentListView; }
	public static View getEmptyLayout(WeShopDetailPageView v) { return v.emptyTextView; }
	public static TextView getEmptyTextView(WeShopDetailPageView v) { return v.emptyTextView; }
	public static String getReplyPrefix(WeShopDetailPageView v) { return v.replyPrefix; }
	public static void setReplyPrefix(WeShopDetailPageView v, String prefix) { v.replyPrefix = prefix; }
	public static long getReplyCommentId(WeShopDetailPageView v) { return v.replyCommentId; }
	public static void setReplyCommentId(WeShopDetailPageView v, long id) { v.replyCommentId = id; }
	public static long getReplyUserId(WeShopDetailPageView v) { return v.replyUserId; }
	public static void setReplyUserId(WeShopDetailPageView v, long id) { v.replyUserId = id; }

	/** The item's pictures; it remembers a touch, and steps through them from any thread. */
	public static class DetailGallery extends Gallery {
		/**
		 * Package-private; true after any touch and never cleared by the gallery itself.
		 */
		boolean touched;

		public DetailGallery(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Set for every event type, down, move or up, before the normal handling.
			touched = true;
			return super.onTouchEvent(event);
		}

		public void showNext() {
			step(1);
		}

		public void showPrevious() {
			step(-1);
		}

		/**
		 * Posted so the change runs on the UI thread, which lets the auto-scroll thread call
		 * showNext; steps out of range are dropped, so on the last of 5 pictures, position 4 plus
		 * 1 is 5 and nothing happens, with no wrap to the first.
		 */
		private void step(final int by) {
			post(new Runnable() {
				public void run() {
					int position = getSelectedItemPosition() + by;
					if (position >= 0 && position < getCount())
						setSelection(position, true);
				}
			});
		}
	}

	/** The comment list, as tall as its rows, inside the page's scrolling. */
	public static class CommentList extends ListView {
		public CommentList(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The height spec is AT_MOST the largest size a MeasureSpec holds, Integer.MAX_VALUE
			// >> 2, so the list measures all its rows and grows to their full height instead of
			// scrolling inside the page.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}
}
