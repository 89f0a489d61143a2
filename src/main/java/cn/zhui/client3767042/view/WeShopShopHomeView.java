/*
 * Builds a shop's home page in code and loads its goods in pages. `bind` creates the collapsed
 * search box, a sideways bar with an "all" tab, one tab per category and one per shop link, and an
 * `XListView` that calls `onLoad` for the next page. `search` records the category and keywords,
 * clears or keeps the collected goods depending on `pageIndex`, shows the progress dialog and runs
 * `SearchItemsTask` on a new thread. That task reads and writes the paging fields, items, rows and
 * adapter through the static accessors. `dispatchTouchEvent` passes every touch to
 * `TouchCollapseListener` before the children see it.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.XListView;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApplyLayoutParamsTask;
import unnamed.ShopHomeErrorDismissListener;
import unnamed.HideSearchTask;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.MotionEventListener;
import unnamed.ShopSearchEditorActionListener;
import unnamed.SearchItemsTask;
import unnamed.ShopGoodsInfo;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeIndex;
import unnamed.ShopHomeItem;
import unnamed.ShopSearchTouchListener;
import unnamed.ShopSearchTouchResetListener;
import unnamed.ShowKeyboardTask;
import unnamed.TouchCollapseListener;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A shop's home: a search box that opens on a tap and shrinks back when left blank, the goods
 * categories, the shop's links, and its goods two a row, 20 a page (a tap on the footer loads the
 * next page).
 */
public class WeShopShopHomeView extends LinearLayout implements LoadCallback {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Created with no looper argument, so it posts to the thread that builds the view.
	 */
	private final Handler uiHandler = new Handler();
	private LoadingDialog progressDialog;
	private EditText searchInput;
	private SlidingPanel slidingPanel;
	private XListView itemListView;
	private ShopHomeAdapter itemAdapter;
	private MotionEventListener touchListener;
	/**
	 * Set by `openSearch` and cleared by `hideSearch`, so a second tap on an open box does
	 * nothing.
	 */
	private boolean inputActive;
	private boolean searchMode;
	private boolean reloadAll;
	/**
	 * `keywords` is only stored and read through its accessors, while `search` and `onLoad` use
	 * `shownKeywords`.
	 */
	private String keywords = "";
	/** the keywords of the goods shown, which their next page asks for too */
	private String shownKeywords = "";
	private long categoryId;
	/**
	 * Starts at 0; `search` clears the collected goods while it is 0 or 1.
	 */
	private int pageIndex;
	private int pageCount;
	/**
	 * Final, so the tasks always work on this same list, which is cleared rather than replaced.
	 */
	private final ArrayList allItems = new ArrayList();
	private ArrayList rows = new ArrayList();

	/** The category bar, a strip that scrolls sideways. */
	public static class SlidingPanel extends HorizontalScrollView {
		public SlidingPanel(Context context) {
			super(context);
		}

		/** Stops a fling of the strip. */
		public void abortScroll() {
			smoothScrollBy(0, 0);
		}
	}

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem item, ShopHomeIndex index) {
		this.activity = activity;
		actionItem = item;
		activity.showTitle(index.title, null);
		progressDialog = LoadingDialog.create(activity);
		// Whenever the progress dialog closes, the list's load-more state ends, so the footer
		// resets after a success or a failure.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				itemListView.stopLoadMore();
			}
		});
		// the page holds the focus while the search box is closed
		setFocusableInTouchMode(true);
		RelativeLayout searchBar = new RelativeLayout(activity);
		searchInput = new EditText(activity);
		searchInput.setHint(R.string.shop_home_search_hint);
		searchInput.setSingleLine(true);
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Not focusable while closed, so a tap reaches the click listener and opens the box
		// instead of placing a cursor.
		searchInput.setFocusable(false);
		searchInput.setOnEditorActionListener(new ShopSearchEditorActionListener(this));
		searchInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openSearch();
			}
		});
		// Starts only as wide as its content; `openSearch` widens it and `hideSearch` narrows it
		// back.
		searchBar.addView(searchInput, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(searchBar);
		slidingPanel = new SlidingPanel(activity);
		slidingPanel.setOnTouchListener(new ShopSearchTouchResetListener(this));
		LinearLayout tabs = new LinearLayout(activity);
		// The "all" tab searches with category id 0.
		addTab(tabs, 0, activity.getString(R.string.shop_home_all));
		for (ShopHomeIndex.Category category : index.categories)
			addTab(tabs, category.id, category.name);
		// Link tabs get id -1, but the click listener set here replaces the search listener from
		// `addTab`, so they only launch the link.
		for (final ActionItem link : index.links)
			addTab(tabs, -1, link.title).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ActionLauncher.launch(getActivity(WeShopShopHomeView.this), link, null);
				}
			});
		slidingPanel.addView(tabs);
		addView(slidingPanel);
		itemListView = new XListView(activity);
		itemListView.setLoadCallback(this);
		itemListView.setOnTouchListener(new ShopSearchTouchListener(this));
		// Height 0 with weight 1 lets the list fill the space left under the search bar and the
		// tabs.
		addView(itemListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Set only after the list exists; `dispatchTouchEvent` skips the listener while it is
		// still null.
		touchListener = new TouchCollapseListener(this);
		requestFocus();
		// The first load asks for category 0 with no tag or keywords, at page index 0, so the item
		// list starts empty.
		search(0, "", "");
	}

	/** A tab of the category bar; a category's tab shows the goods of that category. */
	private TextView addTab(LinearLayout tabs, final long id, String name) {
		TextView tab = new TextView(activity);
		tab.setText(name);
		tab.setPadding(20, 16, 20, 16);
		tab.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Resetting the page index first makes `search` clear the goods from the previous
				// category.
				pageIndex = 0;
				search(id, "", "");
				// The search box is closed after the tap is handled.
				uiHandler.post(new HideSearchTask(WeShopShopHomeView.this));
			}
		});
		tabs.addView(tab);
		return tab;
	}

	/** The closed search box was tapped: it widens, takes the focus and the keyboard. */
	private void openSearch() {
		if (inputActive)
			return;
		inputActive = true;
		// Only the width field of the params is changed here; the posted `ApplyLayoutParamsTask`
		// receives these params.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		uiHandler.post(new ApplyLayoutParamsTask(this, params));
		// The keyboard task runs 300 ms later on a daemon timer thread, after the widened box has
		// had time to take focus.
		new Timer(true).schedule(new ShowKeyboardTask(this), 300);
	}

	/** Loads the goods of category cid matching kw: their first page, or the next one while paging. */
	public void search(long cid, String tag, String kw) {
		categoryId = cid;
		shownKeywords = kw;
		// E.g. pageIndex 0 or 1 clears `allItems`, while 2 and up sets `reloadAll` and keeps the
		// goods loaded so far; nothing here sets `reloadAll` back to false.
		if (pageIndex > 1)
			reloadAll = true;
		else
			allItems.clear();
		// Shown before the task starts; its dismissal is what ends the list's load-more state.
		progressDialog.show();
		new Thread(new SearchItemsTask(this, cid, tag, kw)).start();
	}

	/** The footer was tapped: the next page of the goods shown loads. */
	public void onLoad() {
		// Increments first and reuses the last category and keywords with an empty tag, e.g. from
		// page 2 the task is asked for page 3.
		pageIndex++;
		search(categoryId, "", shownKeywords);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches the listener before the children, including touches the children go
		// on to consume.
		if (touchListener != null)
			touchListener.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/** Loads the shop's goods of the category shown again, from their first page (on the calling thread). */
	public static void loadHomeData(WeShopShopHomeView v) {
		// Keeps `categoryId` but drops the keywords and shows no progress dialog; the task runs on
		// the caller's thread, so the caller decides which thread does the network work.
		v.pageIndex = 0;
		v.shownKeywords = "";
		v.allItems.clear();
		new SearchItemsTask(v, v.categoryId, "", "").run();
	}

	/** Closes the search box: blank, narrow, without focus and keyboard. */
	public static void hideSearch(WeShopShopHomeView v) {
		// Sets the params directly instead of posting them, so it must run on the UI thread, as it
		// does through `HideSearchTask`.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.searchInput.getLayoutParams();
		params.width = LayoutParams.WRAP_CONTENT;
		v.searchInput.setText("");
		v.searchInput.setLayoutParams(params);
		// Making the box unfocusable again sends the next tap to `openSearch`.
		v.searchInput.setFocusable(false);
		v.inputActive = false;
		((InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.searchInput.getWindowToken(), 0);
	}

	/** Pairs the goods into rows of two; the last row's right cell is null for an odd count. */
	public static ArrayList buildRows(WeShopShopHomeView v, ArrayList items) {
		ArrayList rows = new ArrayList();
		// E.g. 5 goods give rows (0,1), (2,3) and (4,null); an empty list gives no rows.
		for (int i = 0; i < items.size(); i += 2) {
			ShopHomeItem row = new ShopHomeItem(v);
			row.left = (ShopGoodsInfo) items.get(i);
			row.right = i + 1 < items.size() ? (ShopGoodsInfo) items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	/**
	 * The dismiss goes through `ShopHomeErrorDismissListener`, which gets this view.
	 */
	public static void showError(WeShopShopHomeView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new ShopHomeErrorDismissListener(v))
				.show();
	}

	public static BaseActivity getActivity(WeShopShopHomeView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(WeShopShopHomeView v) {
		return v.actionItem;
	}

	public static int getScreenWidth(WeShopShopHomeView v) {
		// The width comes from the activity, so it is only available after `bind`.
		return v.activity.screenWidth;
	}

	public static EditText getSearchInput(WeShopShopHomeView v) {
		return v.searchInput;
	}

	public static SlidingPanel getSlidingPanel(WeShopShopHomeView v) {
		return v.slidingPanel;
	}

	public static void setInputActive(WeShopShopHomeView v, boolean active) {
		v.inputActive = active;
	}

	public static boolean isSearchMode(WeShopShopHomeView v) {
		return v.searchMode;
	}

	public static void setSearchMode(WeShopShopHomeView v, boolean searchMode) {
		v.searchMode = searchMode;
	}

	public static String getKeywords(WeShopShopHomeView v) {
		return v.keywords;
	}

	public static void setKeywords(WeShopShopHomeView v, String keywords) {
		v.keywords = keywords;
	}

	public static long getCategoryId(WeShopShopHomeView v) {
		return v.categoryId;
	}

	public static int getPageIndex(WeShopShopHomeView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopShopHomeView v, int pageIndex) {
		v.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopShopHomeView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static ArrayList getAllItems(WeShopShopHomeView v) {
		return v.allItems;
	}

	public static boolean isReloadAll(WeShopShopHomeView v) {
		return v.reloadAll;
	}

	public static void setReloadAll(WeShopShopHomeView v, boolean reloadAll) {
		v.reloadAll = reloadAll;
	}

	public static ArrayList getRows(WeShopShopHomeView v) {
		return v.rows;
	}

	public static void setRows(WeShopShopHomeView v, ArrayList rows) {
		v.rows = rows;
	}

	public static XListView getItemListView(WeShopShopHomeView v) {
		return v.itemListView;
	}

	public static ShopHomeAdapter getItemAdapter(WeShopShopHomeView v) {
		return v.itemAdapter;
	}

	public static void setItemAdapter(WeShopShopHomeView v, ShopHomeAdapter adapter) {
		v.itemAdapter = adapter;
	}

	public static Handler getUiHandler(WeShopShopHomeView v) {
		return v.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopShopHomeView v) {
		return v.progressDialog;
	}
}
