package cn.zhui.client3767042;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@Before
	public void loggedOut() {
		MyApplication.loggedIn = false;
		ServerConfig.loginToken = "";
	}

	private static void waitFor(ShopServerRule.Condition c) throws Exception {
		ShopServerRule.waitFor(c);
	}

	private static void waitForToast(final String text) throws Exception {
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** main's home row of the type, tapped; the screen it starts, built. */
	private static <T extends android.app.Activity> T fromHome(int type, Class<T> cls) throws Exception {
		final main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == type)
				list.getAdapter().getView(i, null, list).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static String savedLogin() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", "");
	}

	@Test
	public void loginGateLogsInWithAPhoneCode() throws Exception {
		final BaseActivity page = fromHome(260, BaseActivity.class);
		assertEquals(200001, page.actionItem.actionType);
		type(page, R.id.login_phone, "13800138000");
		page.findViewById(R.id.login_send_code).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shop.server.sentCodes.containsKey("13800138000");
			}
		});
		assertFalse(page.findViewById(R.id.login_send_code).isEnabled());
		type(page, R.id.login_code, shop.server.sentCodes.get("13800138000"));
		page.findViewById(R.id.login_submit).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		assertTrue(MyApplication.loggedIn);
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
		assertEquals(32, savedLogin().length());
		assertEquals(savedLogin(), ServerConfig.loginToken);
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	@Test
	public void loginMistakesShowTheirMessage() throws Exception {
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(page, 0x7f0a0089, "test");
		type(page, 0x7f0a010f, "wrong");
		page.findViewById(0x7f0a0110).performClick();
		waitForToast("用户名或密码错误");
		assertFalse(MyApplication.loggedIn);

		Intent gate = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 200001;
		gate.putExtra("ActionItem", item);
		BaseActivity phone = Robolectric.buildActivity(BaseActivity.class, gate).setup().get();
		phone.findViewById(R.id.login_send_code).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.login_phone, "1380013800");
		phone.findViewById(R.id.login_send_code).performClick();
		assertEquals("手机号码应为11位数字", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.findViewById(R.id.login_send_code).isEnabled());
		type(phone, R.id.login_phone, "13800138000");
		type(phone, R.id.login_code, "000000");
		phone.findViewById(R.id.login_submit).performClick();
		waitForToast("验证码错误");
		assertFalse(MyApplication.loggedIn);
	}
}
