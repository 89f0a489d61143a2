/*
 * Robolectric tests that drive the shop home and the shop comment screens against the stub server
 * started by ShopServerRule. Each test starts logged out and may log in through the rule. It then
 * opens main, taps the shop row and builds each next screen from the intent the last one started.
 * Background loads post their results to the main looper, so every check goes through
 * ShopServerRule.waitFor, which idles that looper until the condition holds. Helpers flatten the
 * screen into strings: goods as "left/right" pairs and comments joined by newlines, so one
 * assertion compares a whole list in its order.
 */
package cn.zhui.client3767042;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopCommentListView;
import cn.zhui.client3767042.view.WeShopShopHomeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.Comment;
import unnamed.HttpClient;
import unnamed.ServerConfig;
import unnamed.ShopHomeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeCommentsTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets a freshly started server with
	 * its seed data and a server setting that points at it.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private BaseActivity page;
	private WeShopShopHomeView home;
	private WeShopCommentListView comments;

	@Before
	public void loggedOut() {
		// The login flag and the token are static and logIn sets them, so each test resets them
		// here to begin logged out.
		MyApplication.loggedIn = false;
		ServerConfig.loginToken = "";
	}

	/** main's shop row opens the shop home; its first goods page is shown. */
	private void openShopHome() throws Exception {
		// The intent from tapping main's row of type 200010 is replayed into a new BaseActivity,
		// whose content layout's first child is the shop home.
		page = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.tapHomeRow(200010)).setup().get();
		home = (WeShopShopHomeView) page.contentLayout.getChildAt(0);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// The item adapter is still null until the first goods page has arrived.
				return WeShopShopHomeView.getItemAdapter(home) != null;
			}
		});
	}

	/** The shop home's tab (category or link) of that title. */
	private TextView tab(String title) {
		// The tabs are the children of the sliding panel's first child.
		ViewGroup tabs = (ViewGroup) WeShopShopHomeView.getSlidingPanel(home).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title))
				return (TextView) tabs.getChildAt(i);
		// A missing tab fails with its title rather than a null pointer further on.
		throw new AssertionError(title);
	}

	/** The goods titles shown, row by row ("-" for an empty right cell). */
	private String goods() {
		// For example, rows (A,B) and (C, no right cell) give "A/B C/-"; the trim drops the last
		// space.
		StringBuilder sb = new StringBuilder();
		for (Object row : WeShopShopHomeView.getRows(home))
			sb.append(((ShopHomeItem) row).left.title).append('/')
					.append(((ShopHomeItem) row).right == null ? "-" : ((ShopHomeItem) row).right.title).append(' ');
		return sb.toString().trim();
	}

	private void waitForRows(final int count) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// The list's adapter counts one entry more than the rows, so it reports count + 1
				// when count rows are shown, and the hidden progress dialog means the load has
				// finished.
				return !WeShopShopHomeView.getProgressDialog(home).isShowing()
						&& WeShopShopHomeView.getItemListView(home).getAdapter().getCount() == count + 1;
			}
		});
	}

	/** Opens the shop's comment list from the shop home's link of that title. */
	private void openComments(String title) throws Exception {
		openShopHome();
		tab(title).performClick();
		// The link tab makes the shop home start the comment screen; that started intent becomes a
		// new activity, replacing page.
		page = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(page)).setup().get();
		comments = (WeShopCommentListView) page.contentLayout.getChildAt(0);
		// An empty expected string only waits for the first comments to arrive.
		waitForComments("");
	}

	/** The comments' contents shown, newline separated, once they are the expected ones. */
	private void waitForComments(final String expected) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// Each try moves the main looper's clock on by 100 ms, so work the app posts with
				// a delay also runs, such as a deleted row fading out before it goes.
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				return expected.equals("") ? WeShopCommentListView.getComments(comments).size() > 0 : expected.equals(contents());
			}
		});
	}

	private String contents() {
		StringBuilder sb = new StringBuilder();
		for (Comment c : WeShopCommentListView.getComments(comments))
			sb.append(sb.length() > 0 ? "\n" : "").append(c.content);
		return sb.toString();
	}

	private View row(int position) {
		// getChildAt counts the views currently laid out, not adapter positions; the two agree
		// only while the list is at its top.
		return WeShopCommentListView.listView(comments).getChildAt(position);
	}

	private void waitForToast(final String text) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private String serverComments(String query) throws Exception {
		// Reads the stored comments straight from the server, so a test can check what was saved
		// apart from what the screen shows.
		return HttpClient.request(page, shop.url + "/weshop/item/WsCommentList.aspx?ShopID=3001" + query
				+ ServerConfig.getCommonParams(page), 0, false, false);
	}

	/** Taps the search box open; Robolectric's activity reports the focus it is told. */
	private EditText openSearch() {
		EditText box = WeShopShopHomeView.getSearchInput(home);
		box.performClick();
		shadowOf(page).setCurrentFocus(box);
		return box;
	}

	@Test
	public void shopHomeShowsTheGoodsTwoARowAndTheNextPage() throws Exception {
		openShopHome();
		assertEquals("小李杂货铺", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		// The first page's 20 goods fill 10 rows, two to a row.
		assertEquals(10, WeShopShopHomeView.getRows(home).size());
		assertTrue(goods().startsWith("纯棉T恤/帆布包 羊毛围巾/棉麻衬衫"));
		View first = WeShopShopHomeView.getItemAdapter(home).getView(0, null, WeShopShopHomeView.getItemListView(home));
		assertEquals("¥59.00", ((TextView) first.findViewById(R.id.shop_home_item_left_price)).getText().toString());
		// The right cell of row 0 is the second of the goods, so its item page opens with
		// ItemID=20002.
		first.findViewById(R.id.shop_home_item_right_place).performClick();
		assertEquals("ItemID=20002", ((ActionItem) ShopServerRule.nextStarted(page).getSerializableExtra("ActionItem")).actionParam);
		assertFalse(WeShopShopHomeView.getItemListView(home).isLastPage);
		// The second page appends its goods and leaves an odd one out, so the last row has no
		// right cell.
		WeShopShopHomeView.getItemListView(home).loadMore();
		waitForRows(12);
		assertTrue(goods().endsWith("手机支架/无线鼠标 机械键盘/-"));
		assertTrue(WeShopShopHomeView.getItemListView(home).isLastPage);
	}

	@Test
	public void categoryShowsItsGoodsAndReloadGoesBackToTheFirstPage() throws Exception {
		openShopHome();
		WeShopShopHomeView.getItemListView(home).loadMore();
		waitForRows(12);
		// the slide menu's reload entry
		ListView menu = (ListView) page.findViewById(R.id.menu_list);
		// No break: every menu entry of reload type 102 is clicked.
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (((ActionItem) menu.getAdapter().getItem(i)).actionType == 102)
				menu.getAdapter().getView(i, null, menu).performClick();
		// Reloading replaces the second page, not appends to it: back to the first page's 10 rows.
		waitForRows(10);
		tab("包袋").performClick();
		waitForRows(2);
		assertEquals("帆布包/帆布背包 皮质钱包/-", goods());
		View last = WeShopShopHomeView.getItemAdapter(home).getView(1, null, WeShopShopHomeView.getItemListView(home));
		// The empty right cell is INVISIBLE rather than GONE, so it keeps its space in the row.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.shop_home_item_right_place).getVisibility());
	}

	@Test
	public void searchFindsTheGoodsAndTheBoxShrinksBack() throws Exception {
		openShopHome();
		EditText box = openSearch();
		// Opening the box widens it to the full width; the test waits for that before touching.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopShopHomeView.getSearchInput(home).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
			}
		});
		// a touch on the page with the box left blank shrinks it
		long now = SystemClock.uptimeMillis();
		// The same down event at (5, 400) is used throughout as a touch away from the box.
		home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 400, 0));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().width);
		assertFalse(box.isFocusable());
		openSearch();
		box.setText("杯");
		// The search answer shows its one matching row, clears the box and shrinks it again.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForRows(1);
		assertEquals("保温水杯/陶瓷茶杯", goods());
		assertEquals("", box.getText().toString());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().width);
		// opened and left blank with no view holding the focus: a touch on the page, the goods or the bar shrinks it
		openSearch();
		// The looper is idled so that the box finishes opening before the focus is cleared.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(page).setCurrentFocus(null);
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 400, 0);
		// One event object is sent to the page, the goods list and the tab panel in turn; the box
		// must still be shrunk and unfocusable after all three.
		home.dispatchTouchEvent(touch);
		WeShopShopHomeView.getItemListView(home).dispatchTouchEvent(touch);
		WeShopShopHomeView.getSlidingPanel(home).dispatchTouchEvent(touch);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().width);
		assertFalse(box.isFocusable());
	}

	@Test
	public void searchWithNoMatchesSaysSoAndKeepsTheGoods() throws Exception {
		openShopHome();
		EditText box = openSearch();
		box.setText("手表");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// A search without matches shows a dialog and keeps the 10 rows already shown.
		assertEquals("没有找到相关商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(10, WeShopShopHomeView.getRows(home).size());
		assertFalse(WeShopShopHomeView.getProgressDialog(home).isShowing());
		ActionItem unknown = new ActionItem();
		unknown.actionType = 200010;
		unknown.actionParam = "&shopId=9";
		// Launching the shop home action for a shop the server doesn't know ends in a toast rather
		// than a screen.
		unnamed.ActionLauncher.launch(page, unknown, null);
		waitForToast("店铺不存在");
	}

	@Test
	public void reviewsShowTheMostApprovedFirstAndApproveOnce() throws Exception {
		shop.logIn("test", "123456");
		openComments("店铺评价");
		// Reviews put the most approved first: the seed data has test approving "欢迎光临小店" already.
		assertEquals("欢迎光临小店\n衣服质量很好", contents());
		TextView label = (TextView) row(1).findViewById(R.id.comment_approval_label);
		assertEquals("赞 0", label.getText().toString());
		// Reviews have no reply button.
		assertEquals(View.GONE, row(1).findViewById(R.id.reply_button).getVisibility());
		row(1).findViewById(R.id.comment_approval).performClick();
		waitForToast("已赞");
		// The label on the same row view is updated in place from 0 to 1.
		assertEquals("赞 1", label.getText().toString());
		// test approved the first one already (the seed data)
		row(0).findViewById(R.id.comment_approval).performClick();
		waitForToast("您已经赞过了");
		// A second approval by the same user is refused, and the count stays at 1.
		assertEquals("赞 1", ((TextView) row(0).findViewById(R.id.comment_approval_label)).getText().toString());
		// a review's avatar opens nothing
		row(0).findViewById(R.id.comment_avatar).performClick();
		// getNextStartedActivity removes what it returns, so null here means the tap started
		// nothing.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void messagesPostReplyAndDeleteTheOwnOne() throws Exception {
		shop.logIn("test", "123456");
		openComments("店铺留言");
		// Messages come in the other order from reviews and have no approval button.
		assertEquals("衣服质量很好\n欢迎光临小店", contents());
		assertEquals(View.GONE, row(0).findViewById(R.id.comment_approval).getVisibility());
		EditText box = WeShopCommentListView.getCommentEditText(comments);
		box.setText("下次还来");
		// The send button is the second child of the box's parent.
		Button send = (Button) ((ViewGroup) box.getParent()).getChildAt(1);
		send.performClick();
		// After sending, the list reloads with the new message first and the box is emptied.
		waitForComments("下次还来\n衣服质量很好\n欢迎光临小店");
		assertEquals("", box.getText().toString());
		// only the user's own comments can be deleted
		assertEquals(View.GONE, row(2).findViewById(R.id.comment_delete).getVisibility());
		row(2).findViewById(R.id.reply_button).performClick();
		assertEquals("@lisi:", box.getText().toString());
		box.setText("@lisi:谢谢");
		send.performClick();
		// The reply keeps the "@lisi:" prefix and reaches the server as well.
		waitForComments("@lisi:谢谢\n下次还来\n衣服质量很好\n欢迎光临小店");
		assertTrue(serverComments("").contains("@lisi:谢谢"));
		// the deleted row fades out, then goes
		row(1).findViewById(R.id.comment_delete).performClick();
		waitForComments("@lisi:谢谢\n衣服质量很好\n欢迎光临小店");
		assertFalse(serverComments("").contains("下次还来"));
	}

	@Test
	public void sortButtonTogglesTheUsersOwnAndAnEmptyOwnListKeepsAll() throws Exception {
		shop.logIn("lisi", "abc123");
		openComments("店铺留言");
		WeShopCommentListView.getSortButton(comments).performClick();
		// lisi's only message is "欢迎光临小店", so the own-only list holds just that one.
		waitForComments("欢迎光临小店");
		assertTrue(WeShopCommentListView.isSelfOnly(comments));
		WeShopCommentListView.getSortButton(comments).performClick();
		waitForComments("衣服质量很好\n欢迎光临小店");
		// a user without comments: the list stays, the toast says there are none
		HttpClient.request(page, shop.url + "/weshop/item/WsCommentDel.aspx?CommentID=1" + ServerConfig.getCommonParams(page), 0, false, false);
		WeShopCommentListView.getSortButton(comments).performClick();
		waitForToast("没有更多了");
		// The empty own-only answer leaves the full list as it was, even the deleted comment, and
		// the dialog is dismissed.
		assertEquals("衣服质量很好\n欢迎光临小店", contents());
		assertFalse(WeShopCommentListView.getProgressDialog(comments).isShowing());
	}

	@Test
	public void aRefreshThatFindsNoCommentsEmptiesTheList() throws Exception {
		String lisi = shop.logIn("lisi", "abc123");
		// The second login replaces the app's token, so the app runs as test, while lisi's string
		// is kept for deleting lisi's comment.
		String test = shop.logIn("test", "123456");
		openComments("店铺留言");
		// Each comment is deleted with its author's own login string.
		HttpClient.request(page, shop.url + "/weshop/item/WsCommentDel.aspx?CommentID=1&loginstr=" + lisi, 0, false, false);
		HttpClient.request(page, shop.url + "/weshop/item/WsCommentDel.aspx?CommentID=2&loginstr=" + test, 0, false, false);
		// The menu bar's callback is the screen's refresh.
		page.menuBar.callback.invoke();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopCommentListView.getComments(comments).isEmpty();
			}
		});
		// no row of the dropped comments stays on screen
		ListView list = WeShopCommentListView.listView(comments);
		for (int i = 0; i < list.getChildCount(); i++)
			assertNull(list.getChildAt(i).findViewById(R.id.comment_avatar));
	}

	@Test
	public void pagesAndAReviewedOrderReloadThePageOne() throws Exception {
		String login = shop.logIn("lisi", "abc123");
		// With the 2 seed comments this makes 22, so the first page of 20 leaves 2 for the second.
		for (int i = 1; i <= 20; i++)
			HttpClient.request(RuntimeEnvironment.getApplication(), shop.url + "/weshop/item/WsCommentAdd.aspx?ShopID=3001&Content=c" + i + "&loginstr=" + login, 0, false, false);
		openComments("店铺评价");
		assertEquals(20, WeShopCommentListView.getComments(comments).size());
		assertFalse(WeShopCommentListView.listView(comments).isLastPage);
		WeShopCommentListView.listView(comments).loadMore();
		// contents() is evaluated before waitFor idles the main looper, so it still holds page 1
		// only, to which page 2 adds "c1" and "衣服质量很好".
		waitForComments(contents() + "\nc1\n衣服质量很好");
		assertTrue(WeShopCommentListView.listView(comments).isLastPage);
		// the menu's refresh shows page 1 again in place of both
		page.menuBar.callback.invoke();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// The refresh drops page 2: the list is back to 20 entries.
				return WeShopCommentListView.getComments(comments).size() == 20;
			}
		});
		assertTrue(contents().startsWith("欢迎光临小店\nc20\n"));
		HttpClient.request(page, shop.url + "/weshop/item/WsCommentAdd.aspx?ShopID=3001&Content=new&loginstr=" + login, 0, false, false);
		// A result with code 222 coming back to the comment screen makes it reload page 1, which
		// now has "new" after the most approved comment and still 20 entries.
		shadowOf(page).receiveResult(new Intent(page, BaseActivity.class), 222, null);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				shadowOf(Looper.getMainLooper()).idle();
				return contents().startsWith("欢迎光临小店\nnew\nc20");
			}
		});
		assertEquals(20, WeShopCommentListView.getComments(comments).size());
	}

	@Test
	public void loggedOutPostAndApproveOpenTheLoginAndAMessageAvatarTheUserHome() throws Exception {
		openComments("店铺留言");
		WeShopCommentListView.getCommentEditText(comments).setText("你好");
		((ViewGroup) WeShopCommentListView.getCommentEditText(comments).getParent()).getChildAt(1).performClick();
		assertEquals(200001, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		row(1).findViewById(R.id.comment_avatar).performClick();
		Intent next = ShopServerRule.nextStarted(page);
		// A message's avatar opens its author's home, with that author's user id in the parameter.
		assertEquals("&hpUid=1002", ((ActionItem) next.getSerializableExtra("ActionItem")).actionParam);
		assertFalse(serverComments("").contains("你好"));
		// This opens main and the shop home again, replacing page and comments with new screens.
		openComments("店铺评价");
		row(0).findViewById(R.id.comment_approval).performClick();
		assertEquals(200001, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		// Approving while logged out also opens the login, with no progress dialog left showing.
		assertFalse(WeShopCommentListView.getProgressDialog(comments).isShowing());
	}
}
