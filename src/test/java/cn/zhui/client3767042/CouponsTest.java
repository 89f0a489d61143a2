/*
 * Robolectric tests that drive the coupon screen against the local shop server that ShopServerRule
 * runs. Each UI test logs in through the server's login endpoint and opens the screen from main's
 * home row. It then polls conditions with ShopServerRule.waitFor until the background loads have
 * updated the views. The helpers share the activity and list fields that open sets. redeem and
 * toast depend on ShadowToast being reset between attempts. The login token is a static in
 * ServerConfig, so it is cleared after every test to keep later tests logged out.
 */
package cn.zhui.client3767042;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.component.XListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();
	private MyCouponActivity activity;
	private XListView list;

	@After
	public void logOut() {
		// loginToken is static and outlives the test, so leaving it set would log in every
		// following test.
		ServerConfig.loginToken = "";
	}

	/**
	 * Uses the opened coupon activity as the request context once open has run, and the
	 * application before that. The request carries the same common parameters the app appends, so
	 * the token set by open applies here too.
	 */
	private String get(String path) throws Exception {
		return HttpClient.request(activity == null ? org.robolectric.RuntimeEnvironment.getApplication() : activity,
				shop.url + path + ServerConfig.getCommonParams(org.robolectric.RuntimeEnvironment.getApplication()), 0, false, false);
	}

	/** Logs in, then opens "my coupons" from main's home row and waits for its first list. */
	private void open(String user, String password) throws Exception {
		// The LoginStr of the login reply becomes the token that every later request, from the app
		// or from get, sends.
		ServerConfig.loginToken = new JSONObject(get("/passport/UserLogin.aspx?u=" + user + "&p=" + password)).getString("LoginStr");
		main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView rows = (ListView) home.findViewById(R.id.home_list);
		// The home rows arrive from the server asynchronously, so clicking before any row exists
		// would find nothing.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		// Clicks every row with action type 275. Under Robolectric the click only records the
		// started intent and does not launch the screen.
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (((ActionItem) rows.getAdapter().getItem(i)).actionType == 275)
				rows.getAdapter().getView(i, null, rows).performClick();
		// The recorded intent is built into a real activity by hand, so the coupon screen receives
		// the same extras that main put in it.
		Intent intent = shadowOf(home).getNextStartedActivity();
		activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
		list = (XListView) activity.findViewById(R.id.my_coupon_list);
		// Any count, or the empty view, means the first page has been answered.
		waitForRows(-1);
	}

	/** Waits until the list shows count coupons (-1: any, or the empty view). */
	private void waitForRows(final int count) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// For 0 and -1 a visible empty view is enough, which is how a user with no coupons
				// passes open.
				if (count <= 0 && activity.findViewById(R.id.my_coupon_empty).getVisibility() == View.VISIBLE)
					return true;
				// The adapter holds two rows besides the coupons, one before them and one after
				// them (the last row loads the next page). A first page of 20 coupons is therefore
				// 22 adapter rows.
				int n = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
				// Example: waitForRows(23) holds once the adapter has 25 rows and the list is
				// visible; waitForRows(-1) holds at the first coupon row.
				return count < 0 ? n > 0 : n == count && list.getVisibility() == View.VISIBLE;
			}
		});
	}

	private String name(int position) {
		// Builds a fresh row view for the adapter position. Because row 0 is not a coupon,
		// position n is the nth coupon, so name(21) is the 21st.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.my_coupon_item_name)).getText().toString();
	}

	/** Waits for the dialog that shows the coupon a code drew. */
	private static void waitForDrawnCoupon() throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// Until the server answers, the latest dialog is still the code entry dialog,
				// which has no drawn-name view.
				return ShadowDialog.getLatestDialog().findViewById(R.id.my_coupon_drawn_name) != null;
			}
		});
	}

	private Dialog redeem(String code) {
		// Clearing old toasts makes toast() wait for the reply to this code instead of returning
		// an earlier message.
		ShadowToast.reset();
		activity.findViewById(R.id.my_coupon_redeem).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.my_coupon_code)).setText(code);
		// The OK click sends the code in the background; callers wait for a toast or for the
		// drawn-coupon dialog.
		dialog.findViewById(R.id.my_coupon_redeem_ok).performClick();
		return dialog;
	}

	/**
	 * Polls until any toast exists, then returns its text; it never returns without one.
	 */
	private String toast() throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void myCouponsComeInPagesOf20AndARowShowsItsDescription() throws Exception {
		open("test", "123456");
		assertEquals(20, list.getAdapter().getCount() - 2);
		assertFalse(list.isLastPage);
		// The last adapter row is the one that loads the next page when clicked.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// page 2: the 21st coupon, then the two received ones that await an answer
		waitForRows(23);
		assertTrue(list.isLastPage);
		assertEquals("满300减30元券", name(21));
		assertEquals("好友赠送8元券", name(22));
		// Item position 2 is the second coupon; a tap shows its description as a toast.
		list.performItemClick(null, 2, 0);
		assertEquals("阿花杂货铺无门槛使用", toast());
	}

	@Test
	public void receivedCouponsAreFilteredAndAcceptingOrRejectingRefreshesTheList() throws Exception {
		open("test", "123456");
		// The filter switches the list to received coupons that await an answer.
		activity.findViewById(R.id.my_coupon_filter).performClick();
		waitForRows(2);
		assertEquals("好友赠送8元券", name(1));
		list.getAdapter().getView(1, null, list).findViewById(R.id.my_coupon_accept).performClick();
		// Accepting removes that coupon from this filtered list and reloads it, leaving the other
		// received coupon at position 1.
		waitForRows(1);
		assertEquals("好友赠送15元券", name(1));
		list.performItemClick(null, 1, 0);
		assertEquals("好友lisi赠送，满99元可用", toast());
		list.getAdapter().getView(1, null, list).findViewById(R.id.my_coupon_reject).performClick();
		waitForRows(0);
		// With no rows left, the list is hidden and the empty view shown (waitForRows(0) accepts
		// either).
		assertEquals(View.GONE, list.getVisibility());
		// back to all: the accepted one is kept (page 2 holds it), the rejected one is gone
		activity.findViewById(R.id.my_coupon_filter).performClick();
		waitForRows(20);
		// Asks the server directly so the answers are checked as stored: page 2 has the 21st
		// coupon plus the accepted one, and no received coupon is still pending.
		JSONObject page2 = new JSONObject(get("/weshop/coupon/wsusercouponlist.json?&CurrentPage=2&PageSize=20"));
		assertEquals(2, page2.getJSONArray("Coupons").length());
		assertEquals("好友赠送8元券", page2.getJSONArray("Coupons").getJSONObject(1).getString("Name"));
		assertEquals(0, page2.getJSONArray("ExtraCoupons").length());
	}

	@Test
	public void aCodeRedeemsItsCouponAndTheListReloads() throws Exception {
		open("test", "123456");
		redeem("WS2026A");
		waitForDrawnCoupon();
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertEquals("新人专享20元券", ((TextView) drawn.findViewById(R.id.my_coupon_drawn_name)).getText().toString());
		// A reload installs a new adapter, so a changed adapter object is how the wait below
		// detects it.
		final Object shown = list.getAdapter();
		drawn.findViewById(R.id.my_coupon_drawn_ok).performClick();
		// The drawn-coupon dialog closes at once on OK, before the reload finishes.
		assertFalse(drawn.isShowing());
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter() != shown;
			}
		});
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// 23 + 1 = 24: the redeemed coupon is added, and it sits at position 22.
		waitForRows(24);
		assertEquals("新人专享20元券", name(22));
	}

	@Test
	public void aRedeemedCouponIsOfferedAtCheckout() throws Exception {
		open("test", "123456");
		redeem("WS2026A");
		waitForDrawnCoupon();
		// tapHomeRow returns the intent a home row of action type 250 starts, and that intent is
		// built into the cart screen here.
		BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.tapHomeRow(250)).setup().get();
		cart.findViewById(R.id.cart_check_all).performClick();
		// The click starts the order screen, whose intent nextStarted returns below.
		cart.findViewById(2131362300).performClick();
		BaseActivity order = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(cart)).setup().get();
		boolean offered = false;
		// The order view's first coupon group lists the coupons it offers; |= keeps the flag true
		// once any one has id 24.
		for (unnamed.CouponItem coupon : ((cn.zhui.client3767042.view.WeShopOrderCartView) order.contentLayout.getChildAt(0)).groupItems.get(0))
			offered |= coupon.couponId == 24;
		assertTrue(offered);
	}

	@Test
	public void wrongCodesShowTheServersMessageAndAnEmptyOneSendsNothing() throws Exception {
		open("test", "123456");
		redeem("NOPE42");
		assertEquals("兑换码不存在", toast());
		// The progress dialog shown for the request is hidden again when the server refuses the
		// code.
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		// A code of only blanks is refused with a prompt toast.
		redeem("   ");
		assertEquals("请输入兑换码", toast());
		redeem("WS2026B");
		waitForDrawnCoupon();
		// The lower-case form of a code already redeemed gets the already-used answer, so codes
		// match without regard to case.
		redeem("ws2026b");
		assertEquals("该兑换码已被使用", toast());
		// An empty code sends nothing: the entry dialog closes, no new dialog replaces it, and no
		// toast appears.
		Dialog dialog = redeem("");
		assertFalse(dialog.isShowing());
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(null, ShadowToast.getLatestToast());
		// With the server stopped the request fails; the app shows load_failed and still hides its
		// progress dialog.
		shop.server.stop();
		redeem("WS2026A");
		assertEquals(activity.getString(R.string.load_failed), toast());
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void aUserWithoutCouponsSeesTheEmptyView() throws Exception {
		open("lisi", "abc123");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.my_coupon_empty).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void aReceivedCouponIsAnsweredOnceAndOnlyByItsOwner() throws Exception {
		// Works on the server alone, without UI. The second account cannot answer received coupon
		// 5001, its owner can accept it once, and after that neither accept nor reject succeeds.
		ServerConfig.loginToken = new JSONObject(get("/passport/UserLogin.aspx?u=lisi&p=abc123")).getString("LoginStr");
		assertFalse(status(get("/weshop/coupon/WsAcceptCoupon.json?logId=5001")));
		ServerConfig.loginToken = new JSONObject(get("/passport/UserLogin.aspx?u=test&p=123456")).getString("LoginStr");
		assertTrue(status(get("/weshop/coupon/WsAcceptCoupon.json?logId=5001")));
		assertFalse(status(get("/weshop/coupon/WsAcceptCoupon.json?logId=5001")));
		assertFalse(status(get("/weshop/coupon/WsRejectCoupon.json?logId=5001")));
		// ft=-2 lists received coupons; one still awaits an answer after 5001 was accepted.
		assertEquals(1, new JSONObject(get("/weshop/coupon/wsusercouponlist.json?ft=-2")).getJSONArray("Coupons").length());
		ServerConfig.loginToken = "";
		// Without a token the list request's status is false.
		assertFalse(status(get("/weshop/coupon/wsusercouponlist.json?ft=-2")));
	}

	private static boolean status(String body) throws Exception {
		// Every reply checked here reports success in StatusInfo.Status.
		return new JSONObject(body).getJSONObject("StatusInfo").getBoolean("Status");
	}
}
