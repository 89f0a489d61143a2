/*
 * Robolectric tests drive the conversations list, the chat screen and the friend feed against the
 * shop server that ShopServerRule provides, logging in through the rule and opening screens from
 * home rows or launched actions. Screens load in the background, so each test polls with waitFor
 * until a condition over a view's list or loading flag holds, and only then asserts on rows built
 * straight from the adapter. The static login token is the one state every test shares: tests
 * clear it to force refusals, and logOut resets it after each test. The chat helpers chain:
 * openChat returns only after the first page has loaded, and send returns once the message count
 * reaches the expected value or an alert appears.
 */
package cn.zhui.client3767042;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.component.MySendMessage;
import cn.zhui.client3767042.view.WeShopFriendDynamicView;
import cn.zhui.client3767042.view.WeShopMessageHistroyListView;
import cn.zhui.client3767042.view.WeShopMessageLastListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.FriendDynamicItem;
import unnamed.HttpClient;
import unnamed.MessageHistoryItem;
import unnamed.MessageLastScrollListener;
import unnamed.ServerConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesSocialTest {
	/**
	 * JUnit builds a new test instance per test, so each test gets its own rule with its server
	 * URL, its stored data and logIn.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * ServerConfig.loginToken is static and outlives the test instance, so without this reset a
	 * login or a forced refusal would leak into the next test.
	 */
	@After
	public void logOut() {
		ServerConfig.loginToken = "";
	}

	/**
	 * setup() runs the activity through create, start and resume, so its content layout holds the
	 * screen's view when this returns.
	 */
	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static void waitFor(ShopServerRule.Condition condition) throws Exception {
		ShopServerRule.waitFor(condition);
	}

	/**
	 * Throws if the id is missing from the row or is not a TextView, which makes a wrong id fail
	 * loudly.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The chat with user toUid as the app opens it (action 240), once its first page is shown. */
	private WeShopMessageHistroyListView openChat(int toUid) throws Exception {
		// main serves only as the launching context: the intent ActionLauncher starts from it is
		// taken back with nextStarted and opened as a BaseActivity.
		main home = Robolectric.buildActivity(main.class).setup().get();
		ActionItem action = new ActionItem();
		action.actionType = 240;
		// The leading ampersand matches the param the conversations list puts on its rows, as the
		// first test asserts for uid 1002.
		action.actionParam = "&toUID=" + toUid;
		ActionLauncher.launch(home, action, null);
		final WeShopMessageHistroyListView chat = (WeShopMessageHistroyListView) open(ShopServerRule.nextStarted(home))
				.contentLayout.getChildAt(0);
		// Both checks are needed: a history result alone does not show the load has finished, and
		// the flag alone could pass before the first request begins.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopMessageHistroyListView.getHistoryResult(chat) != null && !WeShopMessageHistroyListView.isLoading(chat);
			}
		});
		return chat;
	}

	private static List<MessageHistoryItem> messages(WeShopMessageHistroyListView chat) {
		return WeShopMessageHistroyListView.getMessageList(chat);
	}

	/**
	 * A refused send never changes the count, so callers pass a count one above the current size
	 * and the wait ends on the refusal's alert instead; the caller then checks that alert.
	 */
	private static void send(final WeShopMessageHistroyListView chat, String text, final int expected) throws Exception {
		MySendMessage bar = WeShopMessageHistroyListView.getInputBar(chat);
		bar.setMessage(text);
		bar.findViewById(R.id.message_send).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return messages(chat).size() == expected || ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
	}

	@Test
	public void conversationsPageOnScrollOpenTheChatAndReloadWhenItCloses() throws Exception {
		shop.logIn("test", "123456");
		BaseActivity page = open(ShopServerRule.tapHomeRow(241));
		final WeShopMessageLastListView view = (WeShopMessageLastListView) page.contentLayout.getChildAt(0);
		final ListView list = WeShopMessageLastListView.getMessageListView(view);
		// The first page holds 20 conversations, which the later page-2 and reload checks count
		// from.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopMessageLastListView.getMessages(view).size() == 20;
			}
		});
		// A null convertView makes the adapter build a fresh row, so its texts reflect the data at
		// this moment rather than a recycled view.
		View lisi = list.getAdapter().getView(0, null, list);
		assertEquals("lisi", text(lisi, R.id.shop_message_listitem_title));
		assertEquals("2", text(lisi, R.id.shop_message_listitem_badge));
		assertEquals("06-01 10:40", text(lisi, R.id.shop_message_listitem_time));
		assertEquals("帆布鞋也看看", text(lisi, R.id.shop_message_listitem_summary));
		// The second row's badge is INVISIBLE rather than GONE, so the row keeps its layout
		// without showing a count.
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.shop_message_listitem_badge).getVisibility());
		// scrolling to the last row loads page 2: the two oldest conversations
		list.setSelection(20);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopMessageLastListView.getMessages(view).size() == 22;
			}
		});
		// Index 21 is the last of the 22 rows, one of the two conversations page 2 added.
		assertEquals("顾客01", text(list.getAdapter().getView(21, null, list), R.id.shop_message_listitem_title));
		// the row opens the chat with lisi, which reads her messages; its close reloads the list
		lisi.performClick();
		// The row starts the chat through a serialized ActionItem extra, and its param names uid
		// 1002, the same chat the later tests open.
		Intent chat = ShopServerRule.nextStarted(page);
		assertEquals("&toUID=1002", ((ActionItem) chat.getSerializableExtra("ActionItem")).actionParam);
		final BaseActivity chatPage = open(chat);
		// A non-null adapter on the chat view is taken as the sign that its first page has loaded.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ((WeShopMessageHistroyListView) chatPage.contentLayout.getChildAt(0)).adapter != null;
			}
		});
		// The chat sets result code 60235 on itself once loaded; delivering that same code back to
		// the list page plays the chat's close.
		assertEquals(60235, shadowOf(chatPage).getResultCode());
		shadowOf(page).receiveResult(chat, 60235, null);
		// The reload leaves 20 rows again, and the first row's badge is now hidden because opening
		// the chat read its messages.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopMessageLastListView.getMessages(view).size() == 20 && list.getAdapter().getView(0, null, list)
						.findViewById(R.id.shop_message_listitem_badge).getVisibility() == View.INVISIBLE;
			}
		});
	}

	@Test
	public void aScrolledConversationPageLoadsOnceAndAFailedOneEndsItsLoad() throws Exception {
		shop.logIn("test", "123456");
		final WeShopMessageLastListView view = (WeShopMessageLastListView) open(ShopServerRule.tapHomeRow(241)).contentLayout.getChildAt(0);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopMessageLastListView.getMessages(view).size() == 20;
			}
		});
		// the session has ended meanwhile: page 2 is refused
		ServerConfig.loginToken = "";
		// onScroll(16, 5, 21): 16 + 5 = 21 reaches the last item, so the listener starts page 2 at
		// once; the loading flag and the page number are set before the refused request returns.
		new MessageLastScrollListener(view).onScroll(16, 5, 21);
		assertTrue(WeShopMessageLastListView.isLoading(view));
		assertEquals(2, WeShopMessageLastListView.getPage(view));
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refusal clears the loading flag, so a failed page does not leave the list stuck in a
		// load.
		assertFalse(WeShopMessageLastListView.isLoading(view));
	}

	@Test
	public void chatShowsPagesLoadsEarlierShowsGoodsAndSends() throws Exception {
		shop.logIn("test", "123456");
		final WeShopMessageHistroyListView chat = openChat(1002);
		ListView list = WeShopMessageHistroyListView.getMessageListView(chat);
		// page 1: the load-earlier row, then the newest 10 oldest first; a time within 20 minutes is hidden
		assertEquals(11, messages(chat).size());
		// Item 0 is the load-earlier row, which carries id 0; the real messages follow it.
		assertEquals(0, messages(chat).get(0).id);
		assertEquals("有白色的吗？", messages(chat).get(1).content);
		assertEquals("帆布鞋也看看", messages(chat).get(10).content);
		// Row 8 shows its name and full timestamp, while row 9, within 20 minutes of it, has its
		// time view GONE.
		View row = list.getAdapter().getView(8, null, list);
		assertEquals("满99包邮", text(row, R.id.shop_message_history_listitem_name));
		assertEquals("2024-06-01 10:06:00", text(row, R.id.shop_message_history_listitem_time));
		assertEquals(View.GONE, list.getAdapter().getView(9, null, list).findViewById(R.id.shop_message_history_listitem_time).getVisibility());
		// the top row loads page 2, the last
		list.getAdapter().getView(0, null, list).performClick();
		// 14 = the 10 messages of page 1 plus 4 earlier ones; the load-earlier row is gone because
		// page 2 is the last, so index 0 is now a real message.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return messages(chat).size() == 14 && !WeShopMessageHistroyListView.isLoading(chat);
			}
		});
		assertEquals("你好，在吗？", messages(chat).get(0).content);
		// the goods of "这件T恤还有货吗？" in the popup
		list.getAdapter().getView(2, null, list).findViewById(R.id.shop_message_history_listitem_thumb).performClick();
		assertEquals(View.VISIBLE, WeShopMessageHistroyListView.getPopupLayout(chat).getVisibility());
		assertEquals("纯棉T恤", WeShopMessageHistroyListView.getPopupTitleView(chat).getText().toString());
		assertEquals("¥59.00 · 小李杂货铺", WeShopMessageHistroyListView.getPopupInfoView(chat).getText().toString());
		// The close button hides the popup again with GONE, so it takes no space.
		WeShopMessageHistroyListView.getPopupCloseView(chat).performClick();
		assertEquals(View.GONE, WeShopMessageHistroyListView.getPopupLayout(chat).getVisibility());
		// 14 rows before the send, so the new message makes 15 and lands at index 14.
		send(chat, "今天能发货吗", 15);
		assertEquals("今天能发货吗", messages(chat).get(14).content);
		assertTrue(messages(chat).get(14).mine);
		assertEquals("", WeShopMessageHistroyListView.getInputBar(chat).getText());
		// Reading the conversations list from the server shows the sent text as the newest
		// summary, so the send reached the server and not only the local list.
		assertEquals("今天能发货吗", ApiClient.getLastMessages(chat.getContext(), 20, 1).items.get(0).summary);
	}

	@Test
	public void scrollingToTheTopLoadsTheEarlierPageOnce() throws Exception {
		shop.logIn("test", "123456");
		final WeShopMessageHistroyListView chat = openChat(1002);
		// Scrolling to the top triggers the same earlier-page load as tapping the top row.
		WeShopMessageHistroyListView.getMessageListView(chat).setSelection(0);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopMessageHistroyListView.getCurrentPage(chat) == 2 && !WeShopMessageHistroyListView.isLoading(chat);
			}
		});
		// 14 rather than a larger count shows the earlier page was added only once.
		assertEquals(14, messages(chat).size());
		assertEquals("你好，在吗？", messages(chat).get(0).content);
		// The first page's oldest message moves from index 1 to 4: the load-earlier row left and 4
		// earlier messages now come before it.
		assertEquals("有白色的吗？", messages(chat).get(4).content);
	}

	@Test
	public void aRefusedMessageShowsTheServersMessageAndIsNotAdded() throws Exception {
		shop.logIn("test", "123456");
		// This chat starts with a single item, so the size stays 1 after every refused send, and
		// send expecting 2 returns on the alert.
		WeShopMessageHistroyListView chat = openChat(1101);
		assertEquals(1, messages(chat).size());
		send(chat, "   ", 2);
		assertEquals("消息内容不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, messages(chat).size());
		// Without the reset the next send's wait would end at once on the old dialog, and the
		// assertion would read the previous message.
		ShadowAlertDialog.reset();
		// 201 characters, one over the 200 the refusal names.
		send(chat, new String(new char[201]).replace('\0', '好'), 2);
		assertEquals("消息不能超过200字", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, messages(chat).size());
		ShadowAlertDialog.reset();
		// a user may not write to himself
		chat = openChat(1001);
		send(chat, "你好", 1);
		assertEquals("没有这个收信人", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void friendFeedLoadsMoreAndRefreshes() throws Exception {
		shop.logIn("test", "123456");
		BaseActivity page = open(ShopServerRule.tapHomeRow(262));
		final WeShopFriendDynamicView feed = (WeShopFriendDynamicView) page.contentLayout.getChildAt(0);
		// Keeps the list the view holds; the later checks read getItems again, so they see the
		// view's current list.
		final List<FriendDynamicItem> items = WeShopFriendDynamicView.getItems(feed);
		assertEquals(20, items.size());
		// The feed's list is its second child view.
		ListView list = (ListView) feed.getChildAt(1);
		// Adapter position 1 is the first entry, so positions run one ahead of items: position 20
		// is item 19, the last of the 20.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("ahua", text(first, R.id.friend_dynamic_nick));
		assertEquals("05-23", text(first, R.id.friend_dynamic_date));
		assertEquals(2, ((android.view.ViewGroup) first.findViewById(R.id.friend_dynamic_grid)).getChildCount());
		// a text entry shows only how many pictures it has
		View textEntry = list.getAdapter().getView(20, null, list);
		assertEquals(View.GONE, textEntry.findViewById(R.id.friend_dynamic_grid).getVisibility());
		WeShopFriendDynamicView.Loader more = WeShopFriendDynamicView.getLoader(feed);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// The feed shows a page only after a delayed post, so the plain wait would never see the
		// new items.
		waitForDelayed(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopFriendDynamicView.getItems(feed).size() > 20;
			}
		});
		// page 2 has 3 entries; the text entry without text is left out
		assertEquals(22, WeShopFriendDynamicView.getItems(feed).size());
		// With page 2 the last, the load-more view is hidden.
		assertEquals(View.GONE, more.getVisibility());
		// Tapping position 0, the row before the entries, reloads page 1 and replaces the 22 items
		// with 20, which brings the load-more view back.
		list.getAdapter().getView(0, null, list).performClick();
		waitForDelayed(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopFriendDynamicView.getItems(feed).size() == 20;
			}
		});
		assertEquals(View.VISIBLE, more.getVisibility());
	}

	@Test
	public void theFeedIsThatOfTheFollowedUsersAndNeedsALogin() throws Exception {
		ServerConfig.loginToken = "";
		// As a guest the feed request reports failure.
		assertFalse(ApiClient.getFriendDynamic(org.robolectric.RuntimeEnvironment.getApplication(), 1, 20).result.success);
		shop.logIn("test", "123456");
		android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
		// With 20 per page the followed users' feed spans 2 pages.
		assertEquals(2, ApiClient.getFriendDynamic(c, 2, 20).paging.pageCount);
		// Follows member 1002 through the server's favourite-add page; its response is ignored,
		// and the next query shows the effect.
		HttpClient.request(c, shop.url + "/weshop/user/WsMemberFavAdd.aspx?MemberID=1002" + ServerConfig.getCommonParams(c), 0, false, false);
		List<FriendDynamicItem> last = ApiClient.getFriendDynamic(c, 2, 20).items;
		// The last page grows from 3 to 4 entries, and the new member's entry comes last.
		assertEquals(4, last.size());
		assertEquals("lisi", last.get(3).nick);
		assertEquals("小王的店开张啦", last.get(3).detail.content);
	}

	/** Waits while running the looper's delayed posts too (the feed shows a page 2 s after it arrives). */
	private static void waitForDelayed(final ShopServerRule.Condition condition) throws Exception {
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
				return condition.holds();
			}
		});
	}
}
