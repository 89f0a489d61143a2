/*
 * Robolectric tests for login, account management and the user info pages, driving real activities
 * against the server that ShopServerRule provides. Each test builds activities with
 * Robolectric.buildActivity and clicks their views. It then waits with waitFor until the
 * background requests have changed the UI or the server's state. Helpers such as fromHome,
 * accountRow and userInfoPage chain screens by taking the next started intent and building the
 * activity it names. loggedOut resets the static login state in MyApplication and ServerConfig
 * around every test.
 */
package cn.zhui.client3767042;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.LoginResult;
import unnamed.ManageAccountHolder;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * JUnit makes a new test instance for each test, so every test gets its own rule instance.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Before
	@After
	public void loggedOut() {
		MyApplication.loggedIn = false;
		MyApplication.userId = 0;
		ServerConfig.loginToken = "";
	}

	private static void waitFor(ShopServerRule.Condition c) throws Exception {
		ShopServerRule.waitFor(c);
	}

	private static void waitForToast(final String text) throws Exception {
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// Only the latest toast counts, so an older toast with the same text no longer
				// satisfies the wait once a newer one has appeared. text.equals also copes with a
				// null result when no toast has shown yet.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** main's home row of the type, tapped; the screen it starts, built. */
	private static <T extends android.app.Activity> T fromHome(int type, Class<T> cls) throws Exception {
		// setup() takes main through create, start and resume, so it begins loading its home list.
		final main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		// The adapter fills only after the home data arrives, so without this wait the loop below
		// would find no rows.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		// A fresh row is built for each matching position just to carry that row's click listener.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == type)
				list.getAdapter().getView(i, null, list).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// The target screen is built from the exact intent main started, so its extras reach the
		// new activity.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static String savedLogin() {
		// Reads the login string saved in the login preferences, or an empty string when nothing
		// was saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", "");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the login button measured with real text
	public void loginGateLogsInWithAPhoneCode() throws Exception {
		// Logged out, the home row of type 260 leads to a page of type 200001 that holds the login
		// views. userInfoPage taps the same row after logging in and gets the user info page
		// instead.
		final BaseActivity page = fromHome(260, BaseActivity.class);
		assertEquals(200001, page.actionItem.actionType);
		View button = page.findViewById(R.id.login_submit);
		button.measure(0, 0);
		// measure(0, 0) passes unspecified specs, so the button takes its own size; it must then
		// be at least 40dp tall.
		assertTrue(button.getMeasuredHeight() >= unnamed.ImageUtils.dipToPx(page, 40.0F));
		type(page, R.id.login_phone, "13800138000");
		// Sending a code is asynchronous, so the wait ends only once the server has recorded a
		// code for the number.
		page.findViewById(R.id.login_send_code).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shop.server.sentCodes.containsKey("13800138000");
			}
		});
		// After a send the send button stays disabled.
		assertFalse(page.findViewById(R.id.login_send_code).isEnabled());
		// The code is read back from the server's record rather than written into the test.
		type(page, R.id.login_code, shop.server.sentCodes.get("13800138000"));
		page.findViewById(R.id.login_submit).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		// Success finishes the page, and the token must then sit both in ServerConfig and in the
		// saved preferences.
		assertTrue(MyApplication.loggedIn);
		assertEquals(1001, MyApplication.userId);
		assertEquals(ServerConfig.loginToken, savedLogin());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordLoginKeepsTheLoginString() throws Exception {
		final LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(page, 0x7f0a0089, "test");
		type(page, 0x7f0a010f, "123456");
		page.findViewById(0x7f0a0110).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		assertTrue(MyApplication.loggedIn);
		assertEquals(1001, MyApplication.userId);
		// The saved login string must be exactly 32 characters long and equal to
		// ServerConfig.loginToken.
		assertEquals(32, savedLogin().length());
		assertEquals(savedLogin(), ServerConfig.loginToken);
		// RESULT_OK tells a caller that started the login for a result that it succeeded.
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	@Test
	public void loginMistakesShowTheirMessage() throws Exception {
		// The phone login page is opened directly with an ActionItem of type 200001, bypassing
		// main and the home list.
		Intent gate = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 200001;
		gate.putExtra("ActionItem", item);
		BaseActivity phone = Robolectric.buildActivity(BaseActivity.class, gate).setup().get();
		// With an empty phone field the click toasts at once, so no wait is needed.
		phone.findViewById(R.id.login_send_code).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// The number typed here has only ten digits, so it fails the length check. The button
		// stays enabled because no code was requested.
		type(phone, R.id.login_phone, "1380013800");
		phone.findViewById(R.id.login_send_code).performClick();
		assertEquals("手机号码应为11位数字", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.findViewById(R.id.login_send_code).isEnabled());
		type(phone, R.id.login_phone, "13800138000");
		// A code the server never sent is refused, and the user stays logged out.
		type(phone, R.id.login_code, "000000");
		phone.findViewById(R.id.login_submit).performClick();
		waitForToast("验证码错误");
		assertFalse(MyApplication.loggedIn);
	}

	/** Logs in as the user the way the login screen leaves it. */
	private void login(String user, String password) throws Exception {
		shop.logIn(user, password);
	}

	/**
	 * Logs in directly against the server's login endpoint with the given pair and reports whether
	 * the reply contains LoginStr.
	 */
	private static boolean canLogin(ShopServerRule shop, String user, String password) {
		return HttpClient.request(RuntimeEnvironment.getApplication(), shop.url + "/passport/UserLogin.aspx?u=" + user
				+ "&p=" + password, 0, false, true).contains("LoginStr");
	}

	/** The account list as its dialog button opens it; its row tapped; that screen, built. */
	private static <T extends android.app.Activity> T accountRow(int row, Class<T> cls) {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// onClick(null, 0) fires the dialog listener without showing a dialog, and the listener
		// starts ManageAccountActivity.
		new ManageAccountHolder(screen).manageAccountListener().onClick(null, 0);
		ManageAccountActivity list = Robolectric.buildActivity(ManageAccountActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		list.accountList.performItemClick(null, row, row);
		return Robolectric.buildActivity(cls, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	@Test
	public void manageAccountListsItsScreens() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		new ManageAccountHolder(screen).manageAccountListener().onClick(null, 0);
		ManageAccountActivity list = Robolectric.buildActivity(ManageAccountActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("帐号管理", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		// Rows 0 to 3 must start, in this order, the username, password, login and user info
		// screens, each with isExtends set.
		for (int i = 0; i < 4; i++) {
			list.accountList.performItemClick(null, i, i);
			Intent next = shadowOf(list).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("isExtends", false));
		}
		assertEquals("修改密码", list.accountList.getAdapter().getItem(1));
	}

	@Test
	public void optionsAccountEntryReachesSwitchAccountWhichRefusesAWrongPassword() throws Exception {
		BaseActivity info = userInfoPage(shop);
		info.findViewById(R.id.uinfo_options).performClick();
		// The options screen is started for a result, hence getNextStartedActivityForResult.
		// HideAccount is read with a default of true, so an absent extra fails the check.
		Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
		assertFalse(intent.getBooleanExtra("HideAccount", true));
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		ListView rows = (ListView) options.findViewById(R.id.options_list);
		assertEquals("帐号管理", rows.getItemAtPosition(1));
		rows.performItemClick(null, 1, 1);
		// The account row first shows a confirmation dialog. Its positive button and an idle main
		// looper are both needed before the list activity starts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ManageAccountActivity list = Robolectric.buildActivity(ManageAccountActivity.class,
				shadowOf(options).getNextStartedActivity()).setup().get();
		// Row 2 is the login screen, as manageAccountListsItsScreens shows.
		list.accountList.performItemClick(null, 2, 2);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		type(login, 0x7f0a0089, "test");
		type(login, 0x7f0a010f, "wrong");
		login.findViewById(0x7f0a0110).performClick();
		waitForToast("用户名或密码错误");
		// A wrong password leaves the login screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void userInfoRowsAndBadgesOpenTheirPagesUnderThePagesNames() throws Exception {
		BaseActivity info = userInfoPage(shop);
		int[] rows = { R.id.uinfo_orders, R.id.uinfo_unpaid, R.id.uinfo_unshipped, R.id.uinfo_unreceived,
				R.id.uinfo_uncommented, R.id.uinfo_refund, R.id.uinfo_cart, R.id.uinfo_friends, R.id.uinfo_request };
		// The six order rows all lead to pages with the same title.
		String[] names = { "我的订单", "我的订单", "我的订单", "我的订单", "我的订单", "我的订单", "购物车", "好友动态", "我的消息" };
		BaseActivity page = null;
		for (int i = 0; i < rows.length; i++) {
			// Some rows carry their click listener on their parent, so the click goes to whichever
			// view holds one.
			View row = info.findViewById(rows[i]);
			(row.hasOnClickListeners() ? row : (View) row.getParent()).performClick();
			page = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(info)).setup().get();
			assertEquals(names[i], text(page, R.id.title_text));
		}
		// Only the last page, opened from the request row, is checked for its content view's type.
		assertTrue(page.contentLayout.getChildAt(0) instanceof cn.zhui.client3767042.view.WeShopMessageLastListView);
	}

	@Test
	public void changePasswordTakesTheNewOne() throws Exception {
		login("test", "123456");
		final ChangePasswordActivity page = accountRow(1, ChangePasswordActivity.class);
		type(page, 0x7f0a0058, "123456");
		type(page, 0x7f0a0059, "654321");
		page.findViewById(0x7f0a005a).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		waitForToast("密码修改成功");
		// After the change the server accepts only the new password.
		assertTrue(canLogin(shop, "test", "654321"));
		assertFalse(canLogin(shop, "test", "123456"));
	}

	@Test
	public void changeUsernameTakesTheNewOne() throws Exception {
		login("test", "123456");
		final ChangeUsernameActivity page = accountRow(0, ChangeUsernameActivity.class);
		type(page, 0x7f0a0048, "zhangsan");
		type(page, 0x7f0a0049, "123456");
		page.findViewById(0x7f0a004b).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		waitForToast("用户名修改成功");
		// The old name is not checked here; only the new name must log in.
		assertTrue(canLogin(shop, "zhangsan", "123456"));
	}

	@Test
	public void accountChangesRefuseWrongInput() throws Exception {
		login("test", "123456");
		ChangePasswordActivity password = accountRow(1, ChangePasswordActivity.class);
		type(password, 0x7f0a0058, "111111");
		type(password, 0x7f0a0059, "654321");
		password.findViewById(0x7f0a005a).performClick();
		waitForToast("原密码错误");
		// A wrong old password keeps the page open.
		assertFalse(password.isFinishing());
		ChangeUsernameActivity name = accountRow(0, ChangeUsernameActivity.class);
		type(name, 0x7f0a0048, "lisi");
		type(name, 0x7f0a0049, "123456");
		name.findViewById(0x7f0a004b).performClick();
		// A name already taken is refused, and the old login keeps working.
		waitForToast("该用户名已被使用");
		assertTrue(canLogin(shop, "test", "123456"));
	}

	static BaseActivity userInfoPage(ShopServerRule shop) throws Exception {
		shop.logIn("test", "123456");
		// tapHomeRow gives the intent the home row of type 260 starts. The page counts as loaded
		// once its loading view is gone.
		final BaseActivity page = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.tapHomeRow(260)).setup().get();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.findViewById(R.id.uinfo_loading).getVisibility() == View.GONE;
			}
		});
		return page;
	}

	private static String text(android.app.Activity a, int id) {
		TextView view = (TextView) a.findViewById(id);
		// Hidden views read as "-", so one string can compare the visibility and the text of
		// several views at once.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	@Test
	public void userInfoPageShowsTheUsersDataAndOrderCounts() throws Exception {
		BaseActivity page = userInfoPage(shop);
		assertEquals("test", text(page, R.id.uinfo_name));
		assertEquals("北京市朝阳区建国路1号", text(page, R.id.uinfo_address_detail));
		// Example: counts 2, 1, 1 and 1 with a hidden refund badge give "2 1 1 1 -".
		assertEquals("2 1 1 1 -", text(page, R.id.uinfo_unpaid) + " " + text(page, R.id.uinfo_unshipped) + " "
				+ text(page, R.id.uinfo_unreceived) + " " + text(page, R.id.uinfo_uncommented) + " " + text(page, R.id.uinfo_refund));
	}

	@Test
	public void userInfoPageReloadsTheUserOnReturn() throws Exception {
		BaseActivity page = userInfoPage(shop);
		// Renames the user on the server directly, outside the page, so only a reload can show the
		// new name.
		HttpClient.request(page, shop.url + "/weshop/login/WsUserNameEdit.aspx?UserName=zhangsan&PassWord=123456"
				+ ServerConfig.getCommonParams(page), 0, false, true);
		// Feeding back request code 60234, the code UserInfoLoadTask uses in mode 1, makes the
		// page fetch the user again.
		page.onActivityResult(60234, 0, null);
		final TextView name = (TextView) page.findViewById(R.id.uinfo_name);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return name.getText().toString().equals("zhangsan");
			}
		});
	}

	@Test
	public void personalCenterShowsTheCardAndFavouritesTheMember() throws Exception {
		final BaseActivity info = userInfoPage(shop);
		// The center starts asynchronously, so the test waits until an intent is queued. It peeks
		// so that the intent stays for getNextStartedActivity.
		info.findViewById(R.id.uinfo_link).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(info).peekNextStartedActivity() != null;
			}
		});
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("lisi", text(page, R.id.title_text));
		assertEquals("lisi 小店店主，欢迎光临", text(page, R.id.pc_name) + " " + text(page, R.id.pc_intro));
		final android.widget.ImageView avatar = (android.widget.ImageView) page.findViewById(R.id.pc_avatar);
		final View row = ((android.view.ViewGroup) page.findViewById(R.id.pc_goods)).getChildAt(0);
		// Images load in the background. The wait ends once the avatar and the first row's second
		// image both have drawables.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return avatar.getDrawable() != null && ((android.widget.ImageView) row.findViewById(R.id.pc_second_image)).getDrawable() != null;
			}
		});
		assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.pc_goods)).getChildCount());
		assertEquals("帆布包", ((TextView) row.findViewById(R.id.pc_first_name)).getText().toString());
		assertEquals("¥99.00", ((TextView) row.findViewById(R.id.pc_second_detail)).getText().toString());
		final TextView counter = (TextView) page.findViewById(R.id.pc_counter);
		assertEquals("被收藏 0", counter.getText().toString());
		// Tapping the status view favourites the shown member. The counter goes from 0 to 1 and
		// the status text changes.
		page.findViewById(R.id.pc_status).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return counter.getText().toString().equals("被收藏 1");
			}
		});
		assertEquals("已关注", text(page, R.id.pc_status));
		// A second favourite request for member 1002 must be refused as already done, which proves
		// that the first one was stored.
		assertTrue(HttpClient.request(page, shop.url + "/weshop/user/WsMemberFavAdd.aspx?MemberID=1002"
				+ ServerConfig.getCommonParams(page), 0, false, false).contains("已经收藏过了"));
	}

	@Test
	public void everyEntryOfTheUserInfoPageAndThePersonalCenterOpensItsPage() throws Exception {
		BaseActivity info = userInfoPage(shop);
		// Each entry only has to start some activity, and ShopServerRule.nextStarted takes that
		// intent off the queue.
		for (int id : new int[] { R.id.uinfo_shop, R.id.uinfo_shop_item1, R.id.uinfo_shop_item2, R.id.uinfo_sub1,
				R.id.uinfo_sub2, R.id.uinfo_sub3, R.id.uinfo_category }) {
			info.findViewById(id).performClick();
			ShopServerRule.nextStarted(info);
		}
		info.findViewById(R.id.uinfo_link).performClick();
		BaseActivity center = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(info)).setup().get();
		android.view.ViewGroup goods = (android.view.ViewGroup) center.findViewById(R.id.pc_goods);
		for (int id : new int[] { R.id.pc_first, R.id.pc_second }) {
			goods.getChildAt(0).findViewById(id).performClick();
			// Both halves of the first goods row must start an activity whose ActionItem has type
			// 220.
			assertEquals(220, ((ActionItem) ShopServerRule.nextStarted(center).getSerializableExtra("ActionItem")).actionType);
		}
		goods.getChildAt(1).findViewById(R.id.pc_first).performClick();
		// The second row's first half carries its own ItemID in actionParam.
		assertEquals("ItemID=20005", ((ActionItem) ShopServerRule.nextStarted(center).getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void pulledPanelSlidesBackOnRelease() throws Exception {
		BaseActivity page = userInfoPage(shop);
		View view = (View) page.findViewById(R.id.uinfo_scroll).getParent();
		final View panel = page.findViewById(R.id.uinfo_panel);
		// At rest the panel sits 150dp above its place, held there by a negative top margin.
		final int hidden = -unnamed.ImageUtils.dipToPx(page, 150.0F);
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The drag from y 10 to y 90 covers 80 pixels, and the panel follows by half of that, so
		// the margin becomes hidden + 40.
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 10, 90, 0));
		assertEquals(hidden + 40, ((android.view.ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin);
		// Releasing the drag slides the panel back, and the wait ends when the margin is at hidden
		// again.
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 90, 0));
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ((android.view.ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin == hidden;
			}
		});
	}
}
