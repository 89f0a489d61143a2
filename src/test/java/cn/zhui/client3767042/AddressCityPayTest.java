/*
 * Robolectric tests that drive the address form, the region picker, the receiver list and the pay
 * screen against the shop server supplied by ShopServerRule. Each screen a test reaches is the
 * intent the previous one started, rebuilt as a BaseActivity and put through setup. Results are
 * never delivered automatically: back() copies the finished screen's result code and intent into
 * the opener's onActivityResult, so a test walks a picker chain back up level by level itself. The
 * login token, the logged-in flag and the pay plugin's reply are static, so they are shared across
 * tests and restored in reset(). Server-side effects are checked by requesting the receiver list
 * directly.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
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
import unnamed.CityItem;
import unnamed.HttpClient;
import unnamed.PayCheckUtil;
import unnamed.PayRequester;
import unnamed.ReceiverAddress;
import unnamed.ServerConfig;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressCityPayTest {
	/**
	 * Supplies the server URL, logIn and the home-row helpers that every test here uses.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Static state outlives a test; without this, a test that logged in or changed the pay reply
	 * would leak that into the next one.
	 */
	@After
	public void reset() {
		ServerConfig.loginToken = "";
		MyApplication.loggedIn = false;
		PayRequester.reply = PayRequester.UNPAID;
	}

	/**
	 * setup() runs create, start and resume, so the screen has already begun loading its content
	 * when it is returned.
	 */
	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static BaseActivity next(Activity from) throws Exception {
		return open(ShopServerRule.nextStarted(from));
	}

	/**
	 * Assumes the page's content is a list placed first in contentLayout; any other first child
	 * fails with a ClassCastException.
	 */
	private static ListView list(BaseActivity page) {
		return (ListView) page.contentLayout.getChildAt(0);
	}

	/**
	 * Builds a fresh row view from the adapter instead of reading the list's laid-out children, so
	 * it works before any layout pass; every call returns a new view, and only listeners the
	 * adapter sets on it act when it is clicked.
	 */
	private static TextView row(BaseActivity page, int row, int id) {
		return (TextView) list(page).getAdapter().getView(row, null, list(page)).findViewById(id);
	}

	private static void tap(BaseActivity page, int row, int id) {
		row(page, row, id).performClick();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/**
	 * Polls until the screen has called finish(), which saves and set-default do only after the
	 * server answers.
	 */
	private static void waitFinishing(final Activity page) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
	}

	/**
	 * A ProgressDialog is itself an AlertDialog, so it is skipped; otherwise the loading spinner
	 * shown during a request would be read as the message.
	 */
	private static String alertMessage() throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The screen's result, handed to the screen that opened it, as Android does. */
	private static void back(BaseActivity from, BaseActivity to) {
		// 60234 is the request code the tests use for every one of these screens; the result code
		// and intent are whatever the finished screen set, or RESULT_CANCELED and null if it set
		// nothing.
		to.onActivityResult(60234, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/**
	 * Reads the logged-in user's receivers from the server's JSON, its "Items" array, in the
	 * server's order, which the index-based checks below rely on.
	 */
	private JSONArray receivers() throws Exception {
		return new JSONObject(HttpClient.request(RuntimeEnvironment.getApplication(), shop.url + "/weshop/user/WsReceiverList.aspx?loginstr="
				+ ServerConfig.loginToken, 0, false, false)).getJSONArray("Items");
	}

	/**
	 * Adds an address by picking province row 0, city row 1 and district row 3, then saving it as
	 * the default.
	 */
	@Test
	public void aNewAddressTakesTheRegionPickedLevelByLevelAndBecomesTheDefault() throws Exception {
		shop.logIn("test", "123456");
		BaseActivity form = open(ShopServerRule.tapHomeRow(211));
		form.findViewById(R.id.addr_region).performClick();
		BaseActivity provinces = next(form);
		tap(provinces, 0, R.id.city_item_name);
		BaseActivity cities = next(provinces);
		tap(cities, 1, R.id.city_item_name);
		BaseActivity districts = next(cities);
		assertEquals(4, list(districts).getCount());
		tap(districts, 3, R.id.city_item_name);
		// A final district pick finishes with 10000; each level above passes the result up through
		// back() until it reaches the form.
		assertEquals(10000, shadowOf(districts).getResultCode());
		back(districts, cities);
		back(cities, provinces);
		back(provinces, form);
		assertEquals("北京市", text(form, R.id.addr_city));
		assertEquals("海淀区", text(form, R.id.addr_district));
		type(form, R.id.addr_street, "中关村大街1号");
		type(form, R.id.addr_name, "王五");
		type(form, R.id.addr_mobile, "13900000000");
		type(form, R.id.addr_post_code, "100080");
		form.findViewById(R.id.addr_default).performClick();
		form.findViewById(R.id.addr_save).performClick();
		waitFinishing(form);
		// 10003 is the code the form finishes with after this save; the saved receiver travels in
		// the "ReceiverInfo" extra.
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverAddress saved = (ReceiverAddress) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals(303, saved.id);
		assertEquals("北京 北京市 海淀区 中关村大街1号", saved.fullAddress);
		JSONArray all = receivers();
		// The new receiver is third in the server's list, and marking it default cleared the flag
		// on the first one.
		assertEquals(1002, all.getJSONObject(2).getInt("DistrictID"));
		assertTrue(all.getJSONObject(2).getBoolean("IsDefault"));
		assertFalse(all.getJSONObject(0).getBoolean("IsDefault"));
	}

	/**
	 * Not logged in: the picker itself needs no login. In the city list, row 0 is the path row of
	 * the province already picked.
	 */
	@Test
	public void pickerPathRowsGoBackAndARegionWithoutLowerLevelIsRefused() throws Exception {
		BaseActivity form = open(ShopServerRule.tapHomeRow(211));
		form.findViewById(R.id.addr_region).performClick();
		BaseActivity provinces = next(form);
		tap(provinces, 2, R.id.city_item_name);
		BaseActivity cities = next(provinces);
		assertEquals("广东", row(cities, 0, R.id.city_item_name).getText().toString());
		// City row 2 has no lower level, so the picker shows the alert from that string resource
		// and starts nothing.
		tap(cities, 2, R.id.city_item_name);
		assertEquals(form.getString(R.string.as_a_last_wrong), alertMessage());
		assertNull(shadowOf(cities).peekNextStartedActivity());
		tap(cities, 1, R.id.city_item_name);
		BaseActivity districts = next(cities);
		// In the district list the path rows come first; tapping row 1, the city, cancels only the
		// district level.
		tap(districts, 1, R.id.city_item_name);
		assertTrue(districts.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(districts).getResultCode());
		tap(cities, 1, R.id.city_item_name);
		districts = next(cities);
		// Row 0, the province, finishes with 10001; the city level, receiving it, finishes too,
		// which leaves the province list open.
		tap(districts, 0, R.id.city_item_name);
		assertEquals(10001, shadowOf(districts).getResultCode());
		back(districts, cities);
		assertTrue(cities.isFinishing());
		assertFalse(provinces.isFinishing());
	}

	/** Waits until the list, loaded again, marks only the row as the default. */
	private static void waitForDefaultRow(final BaseActivity addresses, final int row) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return row(addresses, row, R.id.receiver_default_icon).getVisibility() == View.VISIBLE
						&& row(addresses, 1 - row, R.id.receiver_default_icon).getVisibility() == View.GONE;
			}
		});
	}

	/**
	 * The view named receiver_address_item_delete_view opens the detail screen; the name view
	 * chooses the address for the caller.
	 */
	@Test
	public void theListChoosesOrOpensAnAddressWhichBecomesTheDefaultOrIsEdited() throws Exception {
		shop.logIn("test", "123456");
		BaseActivity addresses = open(ShopServerRule.tapHomeRow(210));
		assertEquals(2, list(addresses).getCount());
		assertEquals("张三", row(addresses, 0, R.id.receiver_address_item_name_view).getText().toString());
		// The default flag is loaded after the rows, so it is waited for rather than read at once.
		waitForDefaultRow(addresses, 0);
		tap(addresses, 1, R.id.receiver_address_item_delete_view);
		BaseActivity detail = next(addresses);
		assertEquals("上海 上海市 浦东新区 上海市浦东新区世纪大道2号", text(detail, R.id.addr_detail_address));
		detail.findViewById(R.id.addr_detail_default).performClick();
		waitFinishing(detail);
		assertEquals(10003, shadowOf(detail).getResultCode());
		// Setting the default in the detail finishes it with 10003 and moves the server's flag
		// from receiver 0 to receiver 1.
		assertTrue(receivers().getJSONObject(1).getBoolean("IsDefault"));
		assertFalse(receivers().getJSONObject(0).getBoolean("IsDefault"));
		back(detail, addresses);
		waitForDefaultRow(addresses, 1);
		// the old default, edited: its box follows the server, and the edit shows in the detail and the list
		tap(addresses, 0, R.id.receiver_address_item_delete_view);
		detail = next(addresses);
		detail.findViewById(R.id.addr_detail_edit).performClick();
		BaseActivity edit = next(detail);
		assertEquals("朝阳区", text(edit, R.id.addr_district));
		// The edit form's box reflects the server's current flag, unchecked now that row 1 is the
		// default.
		assertFalse(((CheckBox) edit.findViewById(R.id.addr_default)).isChecked());
		type(edit, R.id.addr_mobile, "13611112222");
		edit.findViewById(R.id.addr_save).performClick();
		waitFinishing(edit);
		// An edit that is saved finishes with 10001, not the 10003 of a new default.
		assertEquals(10001, shadowOf(edit).getResultCode());
		back(edit, detail);
		assertTrue(text(detail, R.id.addr_detail_name).endsWith("13611112222"));
		assertEquals("13611112222", receivers().getJSONObject(0).getString("MobileNumber"));
		assertTrue(receivers().getJSONObject(1).getBoolean("IsDefault"));
		back(detail, addresses);
		waitForDefaultRow(addresses, 1);
		tap(addresses, 0, R.id.receiver_address_item_name_view);
		// Tapping the name view finishes the list with 10002 and the chosen receiver, carrying the
		// mobile number just edited.
		assertEquals(10002, shadowOf(addresses).getResultCode());
		ReceiverAddress chosen = (ReceiverAddress) shadowOf(addresses).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals(301, chosen.id);
		assertEquals("13611112222", chosen.mobileNumber);
	}

	/**
	 * Each pass fills one more field and saves, so the toast names the first field still empty:
	 * with i = 3, region, street and name are set and the mobile is missing.
	 */
	@Test
	public void eachEmptyFieldOfTheFormHasItsMessageAndTheServerRefusesABadMobile() throws Exception {
		shop.logIn("test", "123456");
		BaseActivity form = open(ShopServerRule.tapHomeRow(211));
		// fields[0] is a placeholder: the region has no text field and is filled at i == 1 by a
		// picker result instead of by typing.
		int[] fields = { 0, R.id.addr_street, R.id.addr_name, R.id.addr_mobile, R.id.addr_post_code };
		String[] values = { "", "人民路8号", "赵六", "12345", "510000" };
		for (int i = 0; i < fields.length; i++) {
			if (i == 1) {
				ArrayList<CityItem> path = new ArrayList<CityItem>();
				for (int id : new int[] { 440, 30, 3001 }) {
					path.add(new CityItem());
					path.get(path.size() - 1).id = id;
				}
				// Sends the form what a finished picker would: result 10000 and the three-level
				// path in "preCity", with only the ids set.
				form.onActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", path));
			}
			if (i > 1)
				type(form, fields[i - 1], values[i - 1]);
			form.findViewById(R.id.addr_save).performClick();
			// The messages are consecutive string resources, one per field in the order checked,
			// so message i sits at the first id plus i.
			assertEquals(form.getString(2131165599 + i), ShadowToast.getTextOfLatestToast());
		}
		type(form, R.id.addr_post_code, "510000");
		form.findViewById(R.id.addr_save).performClick();
		// "12345" passes the form's own check, which only looks for empty fields; the server
		// refuses it with an alert, and no receiver is added, so there are still two.
		assertEquals("手机号码应为1开头的11位数字", alertMessage());
		assertEquals(2, receivers().length());
	}

	/** The buy-now order of the home row, submitted: the pay screen it opens. */
	private Intent payScreen() throws Exception {
		BaseActivity confirm = open(ShopServerRule.tapHomeRow(230));
		confirm.findViewById(R.id.order_submit_submit).performClick();
		return ShopServerRule.nextStarted(confirm);
	}

	/**
	 * The pay methods are the rows of a list that is the first child of the content view; the
	 * click goes through performItemClick with no row view.
	 */
	private static WeShopPayActivity pay(Intent intent, int row) {
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		((ListView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, row, row);
		return pay;
	}

	@Test
	public void payingTheOrderGetsItsAmountAndThePlugInAnswersUnpaid() throws Exception {
		shop.logIn("test", "123456");
		Intent intent = payScreen();
		// Row 1's plugin answers with PayRequester's default unpaid reply, which ends in the
		// cancelled alert; the order string it received carries the total.
		WeShopPayActivity alipay = pay(intent, 1);
		assertEquals("支付已取消", alertMessage());
		assertTrue(PayRequester.lastOrder.contains("total_fee=\"130.00\""));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFinishing(alipay);
		// Clears the earlier alert so that alertMessage waits for the new one instead of returning
		// the old message.
		ShadowAlertDialog.reset();
		WeShopPayActivity unionPay = pay(intent, 2);
		assertEquals(unionPay.getString(R.string.pay_plugin_missing), alertMessage());
		// The second row's request carries the amount in hundredths, so 130.00 becomes 13000,
		// after the order id; its missing-plugin alert leaves the screen open.
		assertEquals("UP" + intent.getLongExtra("TID", 0) + "-13000", PayCheckUtil.lastTn);
		assertFalse(unionPay.isFinishing());
	}

	@Test
	public void onlyAPaidAnswerEndsThePaymentWithoutAlertAndABadSignatureIsShown() throws Exception {
		shop.logIn("test", "123456");
		Intent intent = payScreen();
		// A reply with the same status as a paid one, but whose result carries a signature that
		// fails the check, is shown as a bad signature, not as paid.
		PayRequester.reply = "resultStatus={9000};memo={};result={out_trade_no=\"1\"&sign=\"0000\"}";
		WeShopPayActivity tampered = pay(intent, 1);
		assertEquals(tampered.getString(R.string.pay_sign_bad), alertMessage());
		ShadowAlertDialog.reset();
		PayRequester.reply = "resultStatus={9000};memo={};result={}";
		final WeShopPayActivity paid = pay(intent, 1);
		waitFinishing(paid);
		// A paid reply finishes the screen; the latest dialog is then the dismissed progress
		// dialog, and no alert is showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void aPayActionHandsOnBothItsOrderAndItsSeller() throws Exception {
		// Launching the action needs no login or server; only the intent it starts is checked.
		main home = Robolectric.buildActivity(main.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = 236;
		// Both values come from the action's parameter string and must reach the pay screen as
		// long extras, together with the result code 60235.
		item.actionParam = "TID=5&toUID=1002";
		ActionLauncher.launch(home, item, null);
		Intent pay = ShopServerRule.nextStarted(home);
		assertEquals(5, pay.getLongExtra("TID", 0));
		assertEquals(1002, pay.getLongExtra("toUID", 0));
		assertEquals(60235, pay.getIntExtra("ResultCode", 0));
	}
}
