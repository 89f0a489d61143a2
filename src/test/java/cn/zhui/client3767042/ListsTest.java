/*
 * Robolectric tests of the app's list screens (favourites, coupon goods, two grids, a gallery and
 * a full list) against the shop server from ShopServerRule. Each test opens a screen through
 * main's home rows with tap, open or next. It then polls adapter counts until background pages
 * arrive, scrolls to the end to make the next page load, and checks the ActionItem that a tapped
 * row launches. count unwraps header adapters, so the counts are data rows only. The login token
 * and MyApplication.loggedIn are static and are cleared after every test.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.component.XListView;
import cn.zhui.client3767042.view.CListFullView;
import cn.zhui.client3767042.view.CListGalleryView;
import cn.zhui.client3767042.view.CListGridImgTxtView;
import cn.zhui.client3767042.view.CListGridView;
import cn.zhui.client3767042.view.CListView;
import cn.zhui.client3767042.view.MListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.HttpClient;
import unnamed.ScrollLoadListener;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@After
	public void logOut() {
		ServerConfig.loginToken = "";
		MyApplication.loggedIn = false;
	}

	private void logIn(String user, String password) throws Exception {
		// The login reply's LoginStr is the token that every later request sends.
		ServerConfig.loginToken = new JSONObject(HttpClient.request(RuntimeEnvironment.getApplication(),
				shop.url + "/passport/UserLogin.aspx?u=" + user + "&p=" + password, 0, false, true)).getString("LoginStr");
	}

	/** Starts main and taps its home rows of the action types. */
	private main tap(int... types) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		ListView rows = (ListView) home.findViewById(R.id.home_list);
		// The rows come from the server, so nothing can be clicked before the first arrives.
		waitFor(rows, -1);
		// Clicks in the order of types; each matching row records one started intent.
		for (int type : types)
			for (int i = 0; i < rows.getAdapter().getCount(); i++)
				if (((ActionItem) rows.getAdapter().getItem(i)).actionType == type)
					rows.getAdapter().getView(i, null, rows).performClick();
		return home;
	}

	/** Taps main's home row of the action type and opens the screen it starts. */
	private BaseActivity open(int type) throws Exception {
		return next(tap(type));
	}

	/** Opens the screen that activity started last (waiting for it). */
	private static BaseActivity next(final Activity activity) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// The screen may be started only after a background load, so the wait is for the
				// intent to be recorded.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	private static <T> T page(BaseActivity activity) {
		// Unchecked cast to the caller's type; a wrong type fails where the result is used.
		return (T) activity.contentLayout.getChildAt(0);
	}

	private static int count(AdapterView list) {
		Adapter adapter = list.getAdapter();
		// Lists with header or footer rows wrap their adapter. Unwrapping counts only data rows,
		// so 22 rows (head, 20 favourites, foot) count as 20.
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Runs the app until the list shows n rows (-1: any). */
	private static void waitFor(final AdapterView list, final int n) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return n < 0 ? count(list) > 0 : count(list) == n;
			}
		});
	}

	/** Scrolls the list to its last row, as a user does. */
	private static void scrollToEnd(AdapterView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		// Idling the main looper lets the scroll listener run, which starts the next page's load.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The action that activity opened last. */
	private static ActionItem launched(Activity activity) throws Exception {
		return (ActionItem) ShopServerRule.nextStarted(activity).getSerializableExtra("ActionItem");
	}

	private static String title(BaseActivity activity) {
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	@Test
	public void favouritesPageAtTheEndAndGoHome() throws Exception {
		logIn("test", "123456");
		BaseActivity activity = open(261);
		CListView favourites = page(activity);
		ListView list = (ListView) CListView.getListContainer(favourites);
		// The first page holds 20 favourites; scrolling to the end brings the 21st.
		assertEquals(20, count(list));
		assertEquals("羊毛围巾", CListView.getAdapter(favourites).items.get(0).title);
		scrollToEnd(list);
		waitFor(list, 21);
		assertEquals("机械键盘", CListView.getAdapter(favourites).items.get(20).title);
		// The favourites page's first child returns to main with CLEAR_TOP, so main is reused
		// rather than stacked.
		favourites.getChildAt(0).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aScrollToTheFavouritesEndMarksItsLoadAtOnce() throws Exception {
		logIn("test", "123456");
		CListView favourites = page(open(261));
		// the end of the 22 rows (head, 20 favourites, foot) is in sight: page 2 loads, and is loading before its thread runs
		new ScrollLoadListener(favourites).onScroll(16, 6, 22);
		// The loading flag is set at once on the calling thread, before the load's thread runs.
		assertTrue(CListView.isLoading(favourites));
		waitFor((ListView) CListView.getListContainer(favourites), 21);
	}

	@Test
	public void couponGoodsComeTwentyAPageAndARowOpensItsGoods() throws Exception {
		BaseActivity activity = open(204001);
		MListView goods = page(activity);
		XListView list = MListView.getListView(goods);
		assertEquals(20, count(list));
		assertEquals("2024-05-03", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.mlist_item_date)).getText());
		// The last row loads page 2, which has a single row and is the last page.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		waitFor(list, 21);
		assertTrue(list.isLastPage);
		// Adapter position 20 opens its goods through the row's ItemID.
		list.getAdapter().getView(20, null, list).performClick();
		assertEquals("ItemID=30021", launched(activity).actionParam);
	}

	@Test
	public void gridShowsPagesTabsAndOpensACell() throws Exception {
		BaseActivity activity = open(204002);
		CListGridImgTxtView view = page(activity);
		AdapterView grid = CListGridImgTxtView.getGridView(view);
		waitFor(grid, 6);
		assertEquals("精选", title(activity));
		// the first cell's tag strip, of tag style 1, is the app's own tab_1
		assertEquals(R.drawable.tab_1, shadowOf(grid.getAdapter().getView(0, null, grid)
				.findViewById(R.id.uiw_top_down_container).getBackground()).getCreatedFromResId());
		scrollToEnd(grid);
		waitFor(grid, 8);
		AdapterView tabs = (AdapterView) view.getChildAt(1);
		// Picking tab 1 reloads the grid with that category's two cells and sets the title to the
		// category's name.
		tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.tab_category_name).performClick();
		waitFor(grid, 2);
		assertEquals("女装", title(activity));
		((cn.zhui.client3767042.component.MyGridImageTextItem) grid.getAdapter().getView(1, null, grid)).imageView.performClick();
		assertEquals("ItemID=30009", launched(activity).actionParam);
	}

	@Test
	public void imageGridPicksAnActionFromItsPopup() throws Exception {
		BaseActivity activity = open(204003);
		CListGridView view = page(activity);
		AdapterView grid = CListGridView.getGridView(view);
		waitFor(grid, 24);
		// more than a screenful: scrolling to the end loads page 2
		scrollToEnd(grid);
		waitFor(grid, 27);
		ListView popup = (ListView) view.getChildAt(1);
		// Child 0 toggles the popup (child 1), which lists three actions and hides again once one
		// is picked.
		view.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals(3, popup.getAdapter().getCount());
		popup.getAdapter().getView(2, null, popup).findViewById(R.id.tab_category_name).performClick();
		assertEquals(View.GONE, popup.getVisibility());
		waitFor(grid, 3);
		// Tapping a cell here opens a further category in the same view.
		grid.getAdapter().getView(0, null, grid).performClick();
		waitFor(grid, 2);
		assertEquals("女装", title(activity));
	}

	@Test
	public void galleryLoadsTheNextPageAtItsLastPicture() throws Exception {
		BaseActivity activity = open(204004);
		CListGalleryView view = page(activity);
		AdapterView gallery = CListGalleryView.getGridView(view);
		waitFor(gallery, 6);
		// Selecting the last of the six pictures loads the next page, making 8.
		gallery.setSelection(5);
		waitFor(gallery, 8);
		gallery.performItemClick(null, 7, 7);
		assertEquals("ItemID=30013", launched(activity).actionParam);
	}

	@Test
	public void fullListPagesOnScrollAndOpensARow() throws Exception {
		BaseActivity activity = open(204005);
		XListView list = CListFullView.getListView(ListsTest.<CListFullView>page(activity));
		waitFor(list, 6);
		scrollToEnd(list);
		waitFor(list, 8);
		assertTrue(list.isLastPage);
		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(2, null, list).performClick();
		assertEquals("ItemID=30003", launched(activity).actionParam);
	}

	@Test
	public void aListTheServerDoesNotKnowShowsItsMessageAndActions() throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 204002;
		item.actionParam = "ListID=9";
		BaseActivity start = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// List 9 is unknown to the server, so the opened screen shows the server's title and the
		// actions it offers.
		ActionLauncher.launch(start, item, null);
		BaseActivity activity = next(start);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("没有这个列表", dialog.getTitle().toString());
		// The server's actions come first and the cancel entry is last.
		assertEquals(5, dialog.getItems().length);
		assertEquals("取消", dialog.getItems()[4]);
		// Item 1 launches a full list (204005) with ListID=2.
		dialog.clickOnItem(1);
		ActionItem picked = launched(activity);
		assertEquals(204005, picked.actionType);
		assertEquals("ListID=2", picked.actionParam);
	}

	@Test
	public void deletingTheLastFavouriteLeavesTheBlankText() throws Exception {
		logIn("lisi", "abc123");
		BaseActivity activity = open(261);
		CListView favourites = page(activity);
		ListView list = (ListView) CListView.getListContainer(favourites);
		assertEquals(1, count(list));
		// The second account has a single favourite; deleting it here asks for confirmation first.
		CListView.getAdapter(favourites).getView(0, null, list).findViewById(R.id.fav_item_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(list, 0);
		assertEquals(View.VISIBLE, CListView.getBlankView(favourites).getVisibility());
		assertEquals("还没有收藏", ((TextView) CListView.getBlankView(favourites)).getText());
		// Asks the server directly to confirm that the delete was stored.
		String left = HttpClient.request(activity, shop.url + "/weshop/item/WsItemFavList.aspx?PageSize=20"
				+ ServerConfig.getCommonParams(activity), 0, false, false);
		assertEquals(0, new JSONObject(left).getJSONArray("Items").length());
	}

	@Test
	public void favouritesRefreshFromTheirHeadAndWhenAScreenTheyOpenedComesBack() throws Exception {
		logIn("test", "123456");
		BaseActivity activity = open(261);
		final CListView favourites = page(activity);
		ListView list = (ListView) CListView.getListContainer(favourites);
		// Removes the favourite on the server only; the page keeps showing it until it reloads.
		unfavourite(activity, "30001");
		// Clicking the head row refreshes, and the second favourite becomes first.
		list.getAdapter().getView(0, null, list).performClick();
		waitForFirst(favourites, "棉麻衬衫");
		unfavourite(activity, "30002");
		CListView.getAdapter(favourites).getView(0, null, null).performClick();
		Intent opened = ShopServerRule.nextStarted(activity);
		assertEquals("ItemID=30002", ((ActionItem) opened.getSerializableExtra("ActionItem")).actionParam);
		// A result from a screen this list opened makes it reload; 21 favourites less two removed
		// leaves 19 on one page.
		shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null);
		waitForFirst(favourites, "牛仔长裤");
		assertEquals(19, count(list));
	}

	private void unfavourite(Activity activity, String id) {
		HttpClient.request(activity, shop.url + "/weshop/item/WsItemFavDel.aspx?SourceID=" + id
				+ ServerConfig.getCommonParams(activity), 0, false, false);
	}

	private static void waitForFirst(final CListView favourites, final String title) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return !CListView.getAdapter(favourites).items.isEmpty()
						&& title.equals(CListView.getAdapter(favourites).items.get(0).title);
			}
		});
	}

	@Test
	public void favouritesWithoutLoginShowTheServersMessage() throws Exception {
		// Without login the server refuses the list, and its message appears as a toast.
		tap(261);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "请先登录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void aFailedLoadOffersRetryAndFinish() throws Exception {
		main home = tap(204002, 204005);
		// getNextStartedActivity takes the most recently started intent first, so the first call
		// returns the 204005 full list and the second the grid.
		Intent full = shadowOf(home).getNextStartedActivity(), grid = shadowOf(home).getNextStartedActivity();
		// The server is stopped before the screen is built, so its first load fails and a retry
		// dialog opens.
		shop.server.stop();
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, full).setup().get();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals(activity.getString(R.string.load_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Restarts on the same port, parsed from the url, so the retry reaches the server again.
		shop.server.start(Integer.parseInt(shop.url.substring(shop.url.lastIndexOf(':') + 1)));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(CListFullView.getListView(ListsTest.<CListFullView>page(activity)), 6);
		shop.server.stop();
		activity = Robolectric.buildActivity(BaseActivity.class, grid).setup().get();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		assertEquals(activity.getString(R.string.load_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
