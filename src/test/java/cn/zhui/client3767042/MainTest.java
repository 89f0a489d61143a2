/*
 * Robolectric tests for the main activity, run against the shop server that ShopServerRule
 * provides for each test. Each test starts main and waits until the home list has been filled from
 * the server's answer. It then drives rows, menus or the activity lifecycle and checks either what
 * is shown or which intent was started. Some tests write the static login state in MyApplication
 * and ServerConfig, which lives outside any one activity, so they set it before main starts and
 * clear it afterwards.
 */
package cn.zhui.client3767042;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.HttpClient;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * ShopServerRule.waitFor is used throughout to block until a Condition holds, because main
	 * loads its home data asynchronously.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Builds main through create, start and resume, and returns only once the home list adapter
	 * has at least one row, so callers can index rows without racing the load.
	 */
	private main startMain() throws Exception {
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		return activity;
	}

	/**
	 * peek is used while polling so the intent is not consumed until the wait ends. The intent is
	 * then taken, and the ActionItem it carries under the "ActionItem" extra is returned.
	 */
	private static ActionItem launched(final android.app.Activity activity) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	/**
	 * Returns the index of the first row whose ActionItem has the given type, e.g. rows of types
	 * 260 and 250 give 1 for 250. Fails the test when no row matches.
	 */
	private static int rowOfType(ListView list, int type) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == type)
				return i;
		throw new AssertionError("no row of type " + type);
	}

	@Test
	public void startShowsTheServersHome() throws Exception {
		main activity = startMain();
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		assertEquals("微店铺", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		// Fetches the same home document the activity loaded, so row and menu counts are compared
		// with the server's answer rather than with fixed numbers.
		JSONObject home = new JSONObject(HttpClient.request(activity, shop.url + "/weshop/index/WsHomeIndex.aspx?", 0, false, false));
		assertEquals(home.getJSONArray("Items").length(), list.getAdapter().getCount());
		assertEquals("店铺公告", ((ActionItem) list.getAdapter().getItem(0)).title);
		ListView menu = (ListView) activity.findViewById(R.id.menu_list);
		assertEquals(home.getJSONArray("MenuItems").length(), menu.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, whose text view is expected to
		// read 首页 for the first menu entry.
		assertEquals("首页", ((TextView) menu.getAdapter().getView(0, null, menu).findViewById(0x7f0a0022)).getText());
	}

	@Test
	public void tappingAHomeEntryLaunchesItsAction() throws Exception {
		main activity = startMain();
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		// Clicking the view the adapter builds, rather than calling performItemClick on the list,
		// exercises the row's own click listener.
		list.getAdapter().getView(rowOfType(list, 250), null, list).performClick();
		assertEquals(250, launched(activity).actionType);
	}

	@Test
	public void loginEntryWhileLoggedOutOpensLogin() throws Exception {
		// Logged out is set before main starts, so the type 260 row is expected to start an item
		// of type 200001 instead of its own action.
		MyApplication.loggedIn = false;
		main activity = startMain();
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		list.getAdapter().getView(rowOfType(list, 260), null, list).performClick();
		assertEquals(200001, launched(activity).actionType);
	}

	@Test
	public void failedStatusShowsItsMessage() throws Exception {
		main activity = startMain();
		// Asks the server for a login with a wrong password. The body's StatusInfo becomes
		// ActionData, and its message is expected to appear as a toast through AlertUtil.
		String body = HttpClient.request(activity, shop.url + "/passport/UserLogin.aspx?u=test&p=wrong", 0, false, true);
		ActionData status = new ActionData(new JSONObject(body).getJSONObject("StatusInfo"));
		AlertUtil.showAlert(activity, status.message, status);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cartBadgeFollowsTheServerWhenMainComesBack() throws Exception {
		// Starts logged out with an empty token, so the first home load has no cart count.
		MyApplication.loggedIn = false;
		ServerConfig.loginToken = "";
		org.robolectric.android.controller.ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		final ListView list = (ListView) controller.get().findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		// Stopping main before the login and restarting it afterwards checks that the badge is
		// refreshed on the way back to the foreground, not only at creation.
		controller.pause().stop();
		shop.logIn("test", "123456");
		controller.restart().resume();
		// Polls a freshly built view of the type 250 row until its badge is visible and reads 3,
		// the count the server reports for the logged-in user.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				TextView badge = (TextView) list.getAdapter().getView(rowOfType(list, 250), null, list).findViewById(R.id.home_item_badge);
				return badge.getVisibility() == android.view.View.VISIBLE && badge.getText().toString().equals("3");
			}
		});
		// Resets the static login state so that later tests start logged out.
		MyApplication.loggedIn = false;
		ServerConfig.loginToken = "";
	}

	@Test
	public void menuHomeEntryReturnsToMain() throws Exception {
		startMain();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		ListView menu = (ListView) page.findViewById(R.id.menu_list);
		// The first menu row of a BaseActivity page is expected to start main with
		// FLAG_ACTIVITY_CLEAR_TOP, so main is brought back rather than stacked again.
		menu.getAdapter().getView(0, null, menu).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
