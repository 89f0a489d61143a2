/*
 * Shows nearby shops in a paged list under a district picker and a search box. bind inflates the
 * layout, wires the listener classes and runs AroundShopsLoadedRunnable once on the result it was
 * given. Later results come back through postShopsLoaded, which posts a new
 * AroundShopsLoadedRunnable on the view's handler. The listeners share the paging, search and
 * district state held here by reading and writing it through static accessors that take the view
 * as their first argument. Only the constructor runs before bind, so every view field and the
 * activity stay null until bind has run.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.AroundShop;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsLoadedRunnable;
import unnamed.AroundShopsLoader;
import unnamed.AroundShopsScrollListener;
import unnamed.AroundCityClickListener;
import unnamed.CityItem;
import unnamed.AroundCityCancelListener;
import unnamed.ListPager;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopCategoryAdapter;
import unnamed.ShopListResult;

import java.util.ArrayList;

/**
 * The nearby shops, 10 a page: a district picker, a search box (name or address) and the list;
 * scrolling to its end loads the next page, a tap opens the shop's detail.
 */
public class WeShopAroundView extends LinearLayout {
	/**
	 * Fetched from the activity in bind; null before that.
	 */
	public InputMethodManager inputMethodManager;
	/**
	 * Static, so it holds the dialog opened by the latest showCities of any instance, and
	 * getCityPopup needs no view to reach it.
	 */
	private static AlertDialog cityPopup;
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Final: getShops always hands out this same list object.
	 */
	private final ArrayList<AroundShop> shops = new ArrayList<AroundShop>();
	private ShopListResult shopsResult;
	/**
	 * Pages count from 1; totalPages stays 0 until setTotalPages, and lastVisibleIndex is -1 until
	 * a position is stored.
	 */
	private int currentPage = 1, totalPages, lastVisibleIndex = -1;
	private boolean firstPage = true, loading;
	private String keyword = "";
	private CityItem selectedCity;
	private ArrayList<CityItem> cities;
	private TextView cityText;
	private EditText searchEdit;
	private View searchIcon;
	private AroundShopAdapter adapter;
	private ListView listView;
	private ListPager scrollListener;
	/**
	 * Built once with the view, so getLoadRunnable returns the same instance every time.
	 */
	private final Runnable loadRunnable = new AroundShopsLoader(this);
	/**
	 * Bound to the looper of the thread that builds the view; postShopsLoaded uses it so the
	 * loaded runnable runs there even when called from another thread.
	 */
	private final Handler handler = new Handler();

	/**
	 * Builds nothing: the layout and listeners come only from bind.
	 */
	public WeShopAroundView(Context context) {
		super(context);
	}

	/**
	 * Shows result, the first page: of the first of districts (none: of all), whose districts
	 * the picker offers.
	 */
	public void bind(BaseActivity activity, ArrayList<CityItem> districts, ActionItem item, ShopListResult result) {
		this.activity = activity;
		actionItem = item;
		// The picker's list comes from the result, while the first selection below comes from the
		// districts argument.
		cities = result.cities;
		// With no districts the selection stays null and the label keeps the layout's own text.
		selectedCity = districts.isEmpty() ? null : districts.get(0);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Attaches the layout to this view, so the lookups below can only run after it.
		inflate(activity, R.layout.weshop_around, this);
		cityText = (TextView) findViewById(R.id.around_city);
		if (selectedCity != null)
			cityText.setText(selectedCity.name);
		cityText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showCities();
			}
		});
		searchEdit = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		searchEdit.setOnClickListener(new SearchBoxClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		listView = (ListView) findViewById(R.id.around_list);
		// The footer goes in before any adapter is set, which ListView requires on older Android
		// versions; passing false makes the footer unselectable.
		listView.addFooterView(inflate(activity, R.layout.weshop_listitem_footer, null), null, false);
		scrollListener = new ListPager(new AroundShopsScrollListener(this));
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AroundShopItemClickListener(this));
		// The result is stored before the runnable below runs, and that runnable runs right here
		// on the calling thread instead of through the handler.
		shopsResult = result;
		new AroundShopsLoadedRunnable(this).run();
	}

	/** The district picker: a tap on one shows its shops from page 1. */
	private void showCities() {
		// A new list and dialog are built on every tap, and the new dialog replaces whatever
		// cityPopup held.
		ListView list = new ListView(activity);
		list.setAdapter(new ShopCategoryAdapter(this, activity, cities));
		list.setOnItemClickListener(new AroundCityClickListener(this));
		cityPopup = new AlertDialog.Builder(activity).setView(list)
				.setNegativeButton(R.string.cancel, new AroundCityCancelListener(this)).show();
	}

	public static BaseActivity getActivity(WeShopAroundView v) { return v.activity; }
	public static ActionItem getActionItem(WeShopAroundView v) { return v.actionItem; }
	public static ArrayList<AroundShop> getShops(WeShopAroundView v) { return v.shops; }
	public static ShopListResult getShopsResult(WeShopAroundView v) { return v.shopsResult; }
	public static void setShopsResult(WeShopAroundView v, ShopListResult r) { v.shopsResult = r; }
	public static int getCurrentPage(WeShopAroundView v) { return v.currentPage; }
	public static void setCurrentPage(WeShopAroundView v, int page) { v.currentPage = page; }
	public static int getTotalPages(WeShopAroundView v) { return v.totalPages; }
	public static void setTotalPages(WeShopAroundView v, int pages) { v.totalPages = pages; }
	public static void nextPage(WeShopAroundView v) { v.currentPage++; }
	public static void setFirstPage(WeShopAroundView v, boolean first) { v.firstPage = first; }
	public static boolean isLoading(WeShopAroundView v) { return v.loading; }
	public static void setLoading(WeShopAroundView v, boolean loading) { v.loading = loading; }
	public static int getLastVisibleIndex(WeShopAroundView v) { return v.lastVisibleIndex; }
	public static void setLastVisibleIndex(WeShopAroundView v, int index) { v.lastVisibleIndex = index; }
	public static String getKeyword(WeShopAroundView v) { return v.keyword; }
	public static void setKeyword(WeShopAroundView v, String keyword) { v.keyword = keyword; }
	public static CityItem getSelectedCity(WeShopAroundView v) { return v.selectedCity; }
	public static void setSelectedCity(WeShopAroundView v, CityItem city) { v.selectedCity = city; }
	public static ArrayList<CityItem> getCities(WeShopAroundView v) { return v.cities; }
	public static AlertDialog getCityPopup() { return cityPopup; }
	public static TextView getCityText(WeShopAroundView v) { return v.cityText; }
	public static EditText getSearchEdit(WeShopAroundView v) { return v.searchEdit; }
	public static View getSearchIcon(WeShopAroundView v) { return v.searchIcon; }
	public static AroundShopAdapter getAdapter(WeShopAroundView v) { return v.adapter; }
	public static void setAdapter(WeShopAroundView v, AroundShopAdapter adapter) { v.adapter = adapter; }
	public static ListView getListView(WeShopAroundView v) { return v.listView; }
	public static ListPager getScrollListener(WeShopAroundView v) { return v.scrollListener; }
	public static Runnable getLoadRunnable(WeShopAroundView v) { return v.loadRunnable; }
	public static void postShopsLoaded(WeShopAroundView v) { v.handler.post(new AroundShopsLoadedRunnable(v)); }
	/**
	 * The view argument is unused; the alert goes to the given activity with null as its third
	 * argument.
	 */
	public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) { AlertUtil.showAlert(activity, message, null); }
}
