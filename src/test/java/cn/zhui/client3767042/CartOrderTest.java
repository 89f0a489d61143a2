/*
 * Robolectric tests of the cart, the per-shop checkout, the buy-now confirm screen, coupons,
 * delivery by region, the stock limit and submits that get no answer. start() opens main, logs in
 * by a direct request, stores the token in ServerConfig.loginToken and clears the server's orders,
 * so orders.get(0) is always the first order this test submitted. Screens are reached from main's
 * home rows, with next() for BaseActivity screens and started() for the rest, such as the pay
 * screen. The server keeps amounts in hundredths: ¥141.50 on screen is 14150 in the sum of
 * ShopServer.total over its orders. Several views are found by numeric id; they are used as they
 * stand.
 */
package cn.zhui.client3767042;

import cn.zhui.client3767042.component.MyRange;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AddressInfo;
import unnamed.HttpClient;
import unnamed.ReceiverAddress;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Set by start(); tapHome and the direct launches go through it.
	 */
	private main home;

	private void start(String user, String password) throws Exception {
		home = Robolectric.buildActivity(main.class).setup().get();
		String body = HttpClient.request(home, shop.url + "/passport/UserLogin.aspx?u=" + user + "&p=" + password, 0, false, true);
		// The token sent as loginstr in later requests; it stays set in the static field after the
		// test.
		ServerConfig.loginToken = new JSONObject(body).getString("LoginStr");
		shop.server.orders.clear(); // without the data's past orders
	}

	/** Taps main's home row of the type and returns the screen it opens. */
	private BaseActivity tapHome(int type) throws Exception {
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == type)
				list.getAdapter().getView(i, null, list).performClick();
		return next(home);
	}

	/** Waits for the activity to start a screen and opens it. */
	private static BaseActivity next(final Activity from) throws Exception {
		// Peeks, so the wait does not consume the intent; the get below then takes it.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Like next(), but for screens that are not BaseActivity, whose intent is only inspected.
	 */
	private static Intent started(final Activity from) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	private static View row(BaseActivity page, int listId, int position) {
		ListView list = (ListView) page.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity page, int id) {
		return text(page.getWindow().getDecorView(), id);
	}

	/**
	 * Totals change only after the server answers, so the text is polled until it equals the
	 * expected value.
	 */
	private static void waitText(Activity page, final int id, final String expected) throws Exception {
		final View view = page.getWindow().getDecorView();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return expected.equals(text(view, id));
			}
		});
	}

	/**
	 * Kept by checkout() so a test can hand the order screen's result back to the cart.
	 */
	private BaseActivity cart;

	/**
	 * Opens the cart, checks every line and goes on to the order screen with all of them.
	 */
	private BaseActivity checkout() throws Exception {
		cart = tapHome(250);
		cart.findViewById(R.id.cart_check_all).performClick();
		cart.findViewById(2131362300).performClick();
		return next(cart);
	}

	@Test
	public void cartShowsLinesByShopAndChangesACount() throws Exception {
		start("test", "123456");
		final BaseActivity cart = tapHome(250);
		// Four rows: the shop header at 0, then three lines.
		ListView list = (ListView) cart.findViewById(2131362294);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("小李杂货铺", text(row(cart, 2131362294, 0), 2131362302));
		View shirt = row(cart, 2131362294, 1);
		assertEquals("纯棉T恤", text(shirt, 2131362008));
		assertEquals("¥118.00", text(shirt, 2131362133));
		// Checking the shirt's line alone makes the total its price, 118.00; checking row 2 too
		// adds 25.50.
		shirt.findViewById(2131362303).performClick();
		assertEquals("118.00", text(cart, R.id.cart_total));
		row(cart, 2131362294, 2).findViewById(2131362301).performClick();
		assertEquals("143.50", text(cart, R.id.cart_total));
		row(cart, 2131362294, 1).findViewById(2131362046).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("3");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the count is saved the cart reloads with nothing checked, so the total returns to
		// 0.00.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "0.00".equals(text(cart, R.id.cart_total));
			}
		});
		// The line price goes from 118.00 to 177.00, 59.00 each at a count of 2 and then 3.
		assertEquals("¥177.00", text(row(cart, 2131362294, 1), 2131362133));
	}

	@Test
	public void checkoutMakesAnOrderPerShopWithCouponAndRemark() throws Exception {
		start("test", "123456");
		BaseActivity order = checkout();
		// Coupon 1 on the first shop's order takes 20.00 off: 161.50 becomes 141.50.
		assertEquals("¥161.50", text(order, R.id.order_cart_total));
		row(order, R.id.order_cart_list, 0).findViewById(R.id.rl_juan).performClick();
		ListView coupons = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		coupons.performItemClick(null, 1, 1);
		assertEquals("¥141.50", text(order, R.id.order_cart_total));
		((EditText) row(order, R.id.order_cart_list, 1).findViewById(R.id.coupon_quantity)).setText("请包装好");
		order.findViewById(R.id.order_cart_submit).performClick();
		Intent pay = started(order);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// One order per shop, their ids joined with commas.
		assertEquals("1,2", pay.getStringExtra("TIDs"));
		ShopServer.Order first = shop.server.orders.get(0);
		assertEquals("请包装好", first.comment);
		assertEquals(401, first.couponId);
		// 11800 + 1000 - 2000 = 10800 and 2550 + 800 = 3350; together 14150, the 141.50 shown.
		assertEquals(11800 + 1000 - 2000, ShopServer.total(first));
		assertEquals(2550 + 800, ShopServer.total(shop.server.orders.get(1)));
		assertEquals(10009, shadowOf(order).getResultCode());
		// 10009 is the order screen's result; handed to the cart with 60123, it reloads the cart
		// and the view with that id appears.
		cart.onActivityResult(60123, 10009, null);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return cart.findViewById(2131361853).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void anotherReceiverRecalculatesFreightAndAShopThatDoesNotDeliverThereRefuses() throws Exception {
		start("test", "123456");
		BaseActivity order = checkout();
		order.findViewById(R.id.order_cart_receiver).performClick();
		Intent list = started(order);
		assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
		// The receiver button opens the receiver list, action 210, and passes the two receivers
		// the order screen already holds.
		assertEquals(2, ((AddressInfo) list.getSerializableExtra("ReceiverInfo")).items.size());
		ReceiverAddress shanghai = new ReceiverAddress();
		shanghai.id = 302;
		shanghai.cityId = 20;
		shanghai.mobileNumber = "13800000000";
		// Passes back the choice the list would return with 10002: only the id, city and mobile
		// are set.
		order.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", shanghai));
		// With the new city the totals are computed again: 161.50 becomes 158.50, and the third
		// row shows the shop's refusal.
		waitText(order, R.id.order_cart_total, "¥158.50");
		assertEquals("该地区暂不配送", text(row(order, R.id.order_cart_list, 2), R.id.add_product_yhq));
		order.findViewById(R.id.order_cart_submit).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("该地区暂不配送", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refusal blocks the whole submit; neither shop gets an order.
		assertEquals(0, shop.server.orders.size());
	}

	@Test
	public void buyNowRepricesANewCountAndSubmitsWithTheCoupon() throws Exception {
		start("test", "123456");
		BaseActivity confirm = tapHome(230);
		// One item at 120.00 plus 10.00 is 130.00; two make 240.00 + 10.00 = 250.00.
		assertEquals("¥130.00", text(confirm, R.id.order_submit_total));
		confirm.findViewById(R.id.order_submit_quantity_row).performClick();
		Dialog quantity = ShadowDialog.getLatestDialog();
		MyRange.getInputText((MyRange) quantity.findViewById(R.id.goods_myrange)).setText("2");
		quantity.findViewById(R.id.wallet_log_ok).performClick();
		waitText(confirm, R.id.order_submit_total, "¥250.00");
		// a count chosen and cancelled is not what the reopened picker shows
		confirm.findViewById(R.id.order_submit_quantity_row).performClick();
		// The same dialog comes back on a second tap, so the reference taken earlier still reaches
		// its input.
		MyRange.getInputText((MyRange) quantity.findViewById(R.id.goods_myrange)).setText("3");
		quantity.findViewById(R.id.wallet_log_cancel).performClick();
		confirm.findViewById(R.id.order_submit_quantity_row).performClick();
		// Cancel drops the 3; the reopened picker shows the saved 2.
		assertEquals("2", MyRange.getInputText((MyRange) quantity.findViewById(R.id.goods_myrange)).getText().toString());
		quantity.findViewById(R.id.wallet_log_cancel).performClick();
		confirm.findViewById(R.id.order_submit_coupon_row).performClick();
		// The coupon list sits two levels below the dialog's content view.
		ListView coupons = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		coupons.performItemClick(null, 1, 1);
		assertEquals("¥230.00", text(confirm, R.id.order_submit_total));
		confirm.findViewById(R.id.order_submit_submit).performClick();
		assertEquals(WeShopPayActivity.class.getName(), started(confirm).getComponent().getClassName());
		ShopServer.Order o = shop.server.orders.get(0);
		// 24000 + 1000 - 2000 = 23000, the ¥230.00 shown after the 20.00 coupon.
		assertEquals(24000 + 1000 - 2000, ShopServer.total(o));
	}

	@Test
	public void aCouponCoveringTheOrderEndsOnPurchaseDone() throws Exception {
		start("test", "123456");
		BaseActivity confirm = tapHome(230);
		confirm.findViewById(R.id.order_submit_coupon_row).performClick();
		ListView coupons = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Coupon row 2 covers the whole order, so the total is ¥0.00 and submit opens the done
		// screen instead of payment.
		coupons.performItemClick(null, 2, 2);
		assertEquals("¥0.00", text(confirm, R.id.order_submit_total));
		confirm.findViewById(R.id.order_submit_submit).performClick();
		BaseActivity done = next(confirm);
		assertEquals(1, shadowOf(done).getResultCode());
		done.findViewById(R.id.finish_send).performClick();
		ActionItem message = (ActionItem) started(done).getSerializableExtra("ActionItem");
		assertEquals(240, message.actionType);
		// The message action carries only the seller, as "&toUID=1002".
		assertEquals("&toUID=1002", message.actionParam);
		done.findViewById(R.id.finish_home).performClick();
		assertEquals(main.class.getName(), started(done).getComponent().getClassName());
		// nothing to pay: the order is not waiting for payment
		assertEquals(0, new JSONObject(HttpClient.request(done, shop.url + "/weshop/order/wsordernumber.aspx?loginstr="
				+ ServerConfig.loginToken, 0, false, false)).getInt("UnpaidCount"));
	}

	@Test
	public void submittingWithoutAReceiverShowsTheMessageAndSendsNothing() throws Exception {
		// This user has no receiver, so the alert comes before any request.
		start("lisi", "abc123");
		BaseActivity confirm = tapHome(230);
		confirm.findViewById(R.id.order_submit_submit).performClick();
		assertEquals("请填写收货地址！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, shop.server.orders.size());
	}

	@Test
	public void aSubmitThatGetsNoAnswerSaysSo() throws Exception {
		start("test", "123456");
		BaseActivity confirm = tapHome(230);
		// Both screens are opened while the server still answers; once stopped, each submit must
		// show its own failure alert.
		BaseActivity order = checkout();
		shop.server.stop();
		confirm.findViewById(R.id.order_submit_submit).performClick();
		waitAlert(null);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		order.findViewById(R.id.order_cart_submit).performClick();
		waitAlert(first);
	}

	/** Waits for an alert other than the one before that says the load failed. */
	private static void waitAlert(final AlertDialog before) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				return shown != null && shown != before && RuntimeEnvironment.getApplication().getString(R.string.load_failed)
						.equals(shadowOf(shown).getMessage().toString());
			}
		});
	}

	@Test
	public void aFullAmountCouponBelowItsThresholdTakesNothingOffAndStaysUnused() throws Exception {
		start("test", "123456");
		ActionItem buy = new ActionItem();
		buy.actionType = 230;
		// One item of 59.00, below coupon 1's threshold.
		buy.actionParam = "ItemID=20001&SkuID=200011&BuyCount=1";
		ActionLauncher.launch(home, buy, null);
		BaseActivity confirm = next(home);
		confirm.findViewById(R.id.order_submit_coupon_row).performClick();
		ListView coupons = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		coupons.performItemClick(null, 1, 1);
		// 59.00 + 10.00 with nothing taken off; the server records no coupon, id 0.
		assertEquals("¥69.00", text(confirm, R.id.order_submit_total));
		confirm.findViewById(R.id.order_submit_submit).performClick();
		started(confirm);
		assertEquals(0, shop.server.orders.get(0).couponId);
		assertEquals(5900 + 1000, ShopServer.total(shop.server.orders.get(0)));
	}

	@Test
	public void aCountAboveTheStockIsRefusedAndTheCartStays() throws Exception {
		start("test", "123456");
		BaseActivity cart = tapHome(250);
		row(cart, 2131362294, 1).findViewById(2131362046).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("6");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "库存不足，最多可买5件".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(3, new JSONObject(HttpClient.request(cart, shop.url + "/weshop/order/WsShopCartListSimple.aspx?loginstr="
				+ ServerConfig.loginToken, 0, false, false)).getInt("Count"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theCheckoutsCouponDialogsTextStandsOutFromItsGround() throws Exception {
		start("test", "123456");
		BaseActivity order = checkout();
		row(order, R.id.order_cart_list, 0).findViewById(R.id.rl_juan).performClick();
		ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// 480 pixels wide exactly, at most 800 tall; layout uses the measured height so the whole
		// dialog is drawn.
		dialog.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		dialog.layout(0, 0, 480, dialog.getMeasuredHeight());
		Bitmap shown = Bitmap.createBitmap(480, dialog.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		dialog.draw(new Canvas(shown));
		// The first coupon row is a TextView, the first child of the list in the content view.
		TextView coupon = (TextView) ((ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// The 2,2 point lies in the row's padding; mapped into the dialog's coordinates, it gives
		// the pixel behind the text.
		Rect corner = new Rect(2, 2, 2, 2); // in the row's padding: the ground the text stands on
		dialog.offsetDescendantRectToMyCoords(coupon, corner);
		// The brightness gap must exceed 128 of 255: white text on black differs by 255 and
		// passes, grey text at 200 on white differs by 55 and fails.
		assertTrue(Math.abs(light(coupon.getCurrentTextColor()) - light(shown.getPixel(corner.left, corner.top))) > 128);
	}

	/**
	 * Weighted brightness, 0.3 red + 0.6 green + 0.1 blue, in 0 to 255: pure red gives 765 / 10 =
	 * 76.
	 */
	private static int light(int color) {
		return (Color.red(color) * 3 + Color.green(color) * 6 + Color.blue(color)) / 10;
	}
}
