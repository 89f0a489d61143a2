/*
 * Robolectric tests walk the order screens, the order list, an order's page, logistics, evaluation
 * with photo upload and payment, against the shop server ShopServerRule provides. Screens are
 * reached as a user reaches them: myOrders logs in and opens the list from a home row, while
 * detail, evaluation and the pay helper tap a row or button and open the intent it started. Tests
 * poll with ShopServerRule.waitFor while loads run in the background. Rows are built straight from
 * list adapters and flattened to strings by text, which writes "-" for any view not visible, so
 * one assertion covers both content and which parts are hidden. The static login token is shared
 * state that tests set to force refusals and logOut clears.
 */
package cn.zhui.client3767042;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumPhoto;
import unnamed.PayRequester;
import unnamed.ServerConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * A new rule per test, carrying the server URL, its stored orders and evaluations, and logIn.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * The token is static, so a login or a forced "none" would otherwise carry into the next test.
	 */
	@After
	public void logOut() {
		ServerConfig.loginToken = "";
	}

	/** The device's photos: id, album, album name, file. */
	public static final class Media extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// The columns are the media-store names the app reads: id, album id, album name and
			// file path.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "bucket_id", "bucket_display_name", "_data" });
			cursor.addRow(new Object[] { 7, "1", "相机", "src/main/res/drawable/eval_add_photo.png" });
			return cursor;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * setup() runs create, start and resume, so the screen's views exist when this returns.
	 */
	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** "My orders" of the user test from main's home row (all his orders). */
	private BaseActivity myOrders() throws Exception {
		shop.logIn("test", "123456");
		return open(ShopServerRule.tapHomeRow(232));
	}

	/**
	 * A null convertView makes the adapter build a fresh row from its current data.
	 */
	private static View row(BaseActivity page, int list, int position) {
		ListView view = (ListView) page.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	/**
	 * Any state other than VISIBLE, GONE or INVISIBLE, gives "-", so an assertion shows which
	 * views the row hides.
	 */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	/** A row of the order list: status, total, items, its two buttons. */
	private static String order(BaseActivity list, int position) {
		View row = row(list, R.id.my_order_list, position);
		return text(row, R.id.order_item_status) + " " + text(row, R.id.cart_line_price) + " " + text(row, R.id.order_item_count)
				+ " " + text(row, R.id.order_item_action1) + " " + text(row, R.id.order_item_action2);
	}

	/** The order's page, opened by a tap on its row of the list. */
	private BaseActivity detail(int position) throws Exception {
		BaseActivity list = myOrders();
		row(list, R.id.my_order_list, position).performClick();
		return open(ShopServerRule.nextStarted(list));
	}

	@Test
	public void myOrdersShowTheUsersOrdersNewestFirstAndTheNextPageOnScroll() throws Exception {
		final BaseActivity list = myOrders();
		final ListView rows = (ListView) list.findViewById(R.id.my_order_list);
		assertEquals(21, rows.getAdapter().getCount()); // 20 and the footer
		// Row 0 shows only its first button, so the second field prints "-".
		assertEquals("待评价 ¥64.00 共1件商品 评价 -", order(list, 0));
		assertEquals("待付款 ¥87.00 共2件商品 付款 取消订单", order(list, 3));
		assertEquals("小李杂货铺", text(row(list, R.id.my_order_list, 4), R.id.order_item_title));
		// Kept to restore the session after the refused reload below.
		String token = ServerConfig.loginToken;
		ServerConfig.loginToken = "none"; // a reload the server refuses shows its message, and the next page still loads
		// Feeds the list the request and result codes that make it reload, as when a screen it
		// started returns.
		list.onActivityResult(60234, 60235, null);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Restored so the page-2 request that follows is accepted.
		ServerConfig.loginToken = token;
		// onScroll(15, 6, 21): 15 + 6 = 21 reaches the footer, so page 2 loads; 24 then counts 23
		// orders and the footer.
		shadowOf(rows).getOnScrollListener().onScroll(rows, 15, 6, 21);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return rows.getAdapter().getCount() == 24;
			}
		});
		// Position 22 is the last order, and a finished order shows neither button.
		assertEquals("已完成 ¥130.00 共1件商品 - -", order(list, 22));
		list.findViewById(R.id.my_order_home).performClick();
		assertEquals(main.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRowsSecondActionAsksFirstThenRunsAndTheListReloadsInPlace() throws Exception {
		final BaseActivity list = myOrders();
		// Row 3 is order 20, still unpaid, whose second button cancels it.
		row(list, R.id.my_order_list, 3).findViewById(R.id.order_item_action2).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要取消订单吗？", shadowOf(ask).getMessage().toString());
		// The cancel runs only after the positive button of the confirmation.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A cancelled order keeps its total and item count but loses both buttons.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ((ListView) list.findViewById(R.id.my_order_list)).getAdapter().getCount() == 21 // reloaded, not appended
						&& order(list, 3).equals("已取消 ¥87.00 共2件商品 - -");
			}
		});
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		// the same action once more: the order is no longer unpaid
		ActionItem again = new ActionItem();
		// Launching the ActionItem directly bypasses the row and its dialog, and the server's
		// refusal comes back as a toast.
		again.actionType = 244;
		again.actionParam = "OID=20&Op=cancel";
		ActionLauncher.launch(list, again, null);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "订单状态已变化，请刷新后再试".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void orderDetailShowsGoodsSummaryAndActionsAndReloadsAfterARefund() throws Exception {
		BaseActivity order = detail(2); // order 21, unshipped
		// The order page's list has the goods row at position 0 and the summary row at 1.
		View goods = row(order, R.id.order_detail_list, 0);
		assertEquals("帆布鞋 单价 ¥120.00 ¥120.00 数量：1 -", text(goods, R.id.order_item_name) + " "
				+ text(goods, R.id.order_detail_description) + " " + text(goods, R.id.cart_line_price) + " "
				+ text(goods, R.id.order_item_count) + " " + text(goods, R.id.order_detail_label));
		View summary = row(order, R.id.order_detail_list, 1);
		assertEquals("订单号：21  待发货", text(summary, R.id.order_summary_title));
		assertEquals("实付款（含运费 ¥10.00） ¥130.00", text(summary, R.id.order_summary_footer_label) + " "
				+ text(summary, R.id.order_summary_footer_value));
		// For an unshipped order the first bottom button reads 联系卖家.
		assertEquals("联系卖家", ((TextView) order.findViewById(R.id.order_detail_first)).getText().toString());
		order.findViewById(R.id.order_detail_second).performClick(); // 申请退款
		final View first = order.findViewById(R.id.order_detail_first);
		// The first button disappearing marks the refund as applied and the page as rebuilt.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return first.getVisibility() == View.GONE;
			}
		});
		assertEquals("订单号：21  退款中", text(row(order, R.id.order_detail_list, 1), R.id.order_summary_title));
		// After the refund the goods row's label, hidden before ("-" above), shows the refund
		// status.
		assertEquals("退款中", text(row(order, R.id.order_detail_list, 0), R.id.order_detail_label));
		assertEquals(60235, shadowOf(order).getResultCode()); // the list reloads on its return
	}

	@Test
	public void logisticsLabelTheDaysAndAnotherCarrierShowsItsOwnSteps() throws Exception {
		BaseActivity list = myOrders();
		row(list, R.id.my_order_list, 1).findViewById(R.id.order_item_action1).performClick(); // order 22: 查看物流
		BaseActivity page = open(ShopServerRule.nextStarted(list));
		// Steps load after the page opens, so the wait for 4 rows comes before any step is read.
		final ListView steps = (ListView) page.findViewById(R.id.logistics_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return steps.getAdapter().getCount() == 4;
			}
		});
		// day(n) is the date n days back, so the expected labels move with the date the test runs;
		// step 2's day label is hidden, so it prints "-".
		assertEquals(day(0) + " 00:30 派送中，快递员张师傅 13900000000", step(page, 0));
		assertEquals("昨天 18:20 到达北京朝阳区营业部", step(page, 1));
		assertEquals("- 09:05 到达北京转运中心", step(page, 2));
		assertEquals(day(3) + " 16:40 卖家已发货", step(page, 3));
		assertTrue(((TextView) page.findViewById(R.id.logistics_tip)).getText().toString().startsWith("已发货"));
		// Child 1 of the carrier strip is the second carrier; tapping it reloads the step list
		// with that carrier's 2 steps.
		LinearLayout carriers = (LinearLayout) page.findViewById(R.id.logistics_companies);
		assertEquals("中通快递", ((TextView) carriers.getChildAt(1)).getText().toString());
		carriers.getChildAt(1).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return steps.getAdapter().getCount() == 2;
			}
		});
		// 7 days apart, one weekday: still two days
		assertEquals(day(9) + " 10:00 赠品已从杭州发出", step(page, 1));
	}

	/**
	 * Calendar.add rolls over month and year ends, e.g. 3 days back from 03-02 gives 02-27 in a
	 * non-leap year, matching what the screen shows on that date.
	 */
	private static String day(int daysAgo) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return new SimpleDateFormat("MM-dd").format(day.getTime());
	}

	/**
	 * Day label, time and text of one logistics row, each "-" when hidden.
	 */
	private static String step(BaseActivity page, int position) {
		View row = row(page, R.id.logistics_list, position);
		return text(row, R.id.wslogisticsdaylabel) + " " + text(row, R.id.wslogisticstimetext) + " "
				+ text(row, R.id.wslogisticscontenttext);
	}

	/** The evaluation screen of order 23 (uncommented), from its row's button. */
	private BaseActivity evaluation() throws Exception {
		// Media is registered before the screen opens so media-store queries made while it runs
		// are answered by it.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		BaseActivity list = myOrders();
		row(list, R.id.my_order_list, 0).findViewById(R.id.order_item_action1).performClick();
		// The evaluation is started for a result, so its intent is taken with
		// getNextStartedActivityForResult.
		return open(shadowOf(list).getNextStartedActivityForResult().intent);
	}

	/** Picks the device's photo 7 in the picker the add button opens. */
	private static void pickPhoto(BaseActivity page) {
		page.findViewById(R.id.eval_add_photo).performClick();
		Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
		ArrayList<AlbumPhoto> picks = picker.getParcelableArrayListExtra("SelectedPics");
		AlbumPhoto photo = new AlbumPhoto();
		photo.id = "7";
		photo.type = 1;
		picks.add(0, photo);
		shadowOf(page).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picks));
	}

	/**
	 * The photo in the grid's first cell; its progress and removable fields show the upload state.
	 */
	private static AlbumPhoto cell(BaseActivity page) {
		return (AlbumPhoto) ((GridView) page.findViewById(R.id.weshop_order_eval_photo_gridview)).getAdapter().getItem(0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anEvaluationWithAnUploadedPhotoIsSubmitted() throws Exception {
		final BaseActivity page = evaluation();
		pickPhoto(page);
		// progress reaches 100 when the upload has finished; submitting earlier would send no
		// photo.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return cell(page).progress == 100;
			}
		});
		((EditText) page.findViewById(R.id.eval_input)).setText("质量很好");
		// 140 allowed minus the 4 characters typed leaves 136.
		assertEquals("还可以输入136字", ((TextView) page.findViewById(R.id.eval_count)).getText().toString());
		page.findViewById(R.id.eval_submit).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		// The same result code the list reloads on, set as the screen finishes.
		assertEquals(60235, shadowOf(page).getResultCode());
		// The server keys evaluations by its order object; the three saved fields are joined here,
		// the third listing the uploaded photo as "1,".
		String[] saved = shop.server.evaluations.get(shop.server.orders.get(22));
		assertEquals("2001 质量很好 1,", saved[0] + " " + saved[1] + " " + saved[2]);
		// the server serves the uploaded photo as it came
		assertEquals(48, unnamed.HttpClient.fetchBitmap(page, shop.url + "/upload/1.png").getWidth());
	}

	@Test
	public void anEmptyOrTooLongEvaluationShowsItsToastAndARefusedUploadCanBeRemoved() throws Exception {
		final BaseActivity page = evaluation();
		page.findViewById(R.id.eval_submit).performClick();
		// With no text and no photo the submit is refused before any request.
		assertEquals("请填写评价内容（140字以内）或添加照片", ShadowToast.getTextOfLatestToast());
		EditText input = (EditText) page.findViewById(R.id.eval_input);
		input.setText(new String(new char[150]).replace('\0', '好'));
		// 150 characters give 140 − 150 = −10; the counter goes negative instead of stopping
		// input.
		assertEquals("还可以输入-10字", ((TextView) page.findViewById(R.id.eval_count)).getText().toString());
		// Reset so the assertion below sees the toast of the second submit, not the first.
		ShadowToast.reset();
		page.findViewById(R.id.eval_submit).performClick();
		assertEquals("请填写评价内容（140字以内）或添加照片", ShadowToast.getTextOfLatestToast());
		ServerConfig.loginToken = "none"; // the server refuses the upload of a guest
		pickPhoto(page);
		// A refused upload marks its cell removable, and progress stays at 0.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return cell(page).removable == 1;
			}
		});
		assertEquals(0, cell(page).progress);
		GridView grid = (GridView) page.findViewById(R.id.weshop_order_eval_photo_gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.eval_photo_delete).performClick();
		// Deleting the failed photo leaves the grid with a single cell.
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void aFilterWithoutOrdersShowsItsHintAndAGuestIsAskedToLogIn() throws Exception {
		shop.logIn("test", "123456");
		main home = Robolectric.buildActivity(main.class).setup().get();
		ActionItem refunds = new ActionItem();
		refunds.actionType = 232;
		// A filter param in the action limits the list; this one has no orders for the user, so
		// the hint shows.
		refunds.actionParam = "FilterType=6";
		ActionLauncher.launch(home, refunds, null);
		BaseActivity list = open(ShopServerRule.nextStarted(home));
		assertEquals(View.VISIBLE, list.findViewById(R.id.my_order_hint).getVisibility());
		assertEquals("您没有退款中的订单", ((TextView) list.findViewById(R.id.my_order_hint)).getText().toString());
		ServerConfig.loginToken = "none";
		// Launching the same action as a guest shows the login toast instead of the list.
		ActionLauncher.launch(home, refunds, null);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "请先登录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Lays out and draws the screen, as its next frame does. */
	private static void draw(BaseActivity page) {
		View screen = page.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void cancellingTheUnpaidOrdersRedrawsTheReloadingListUntilItsHintShows() throws Exception {
		shop.logIn("test", "123456");
		main home = Robolectric.buildActivity(main.class).setup().get();
		ActionItem unpaid = new ActionItem();
		unpaid.actionType = 232;
		unpaid.actionParam = "FilterType=3";
		ActionLauncher.launch(home, unpaid, null);
		final BaseActivity list = open(ShopServerRule.nextStarted(home));
		final ListView rows = (ListView) list.findViewById(R.id.my_order_list);
		// Two unpaid orders: each pass cancels the top one, leaving left orders and the footer, 2
		// rows after the first pass and 1 after the second.
		for (int left = 1; left >= 0; left--) {
			row(list, R.id.my_order_list, 0).findViewById(R.id.order_item_action2).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			final int count = left + 1; // and the footer
			ShopServerRule.waitFor(new ShopServerRule.Condition() {
				public boolean holds() {
					// Drawing on every poll lets the reloading list lay out its new data; the
					// count is read after that pass.
					draw(list);
					return rows.getAdapter().getCount() == count;
				}
			});
		}
		// With no unpaid orders left the hint shows in place of the list.
		assertEquals(View.VISIBLE, list.findViewById(R.id.my_order_hint).getVisibility());
		assertEquals("您没有待付款的订单", ((TextView) list.findViewById(R.id.my_order_hint)).getText().toString());
	}

	@Test
	public void aPhotoTakenBackIsNotSentAndWithoutTextOrPhotoNothingIs() throws Exception {
		final BaseActivity page = evaluation();
		ShopServerRule.Condition uploaded = new ShopServerRule.Condition() {
			public boolean holds() {
				return cell(page).progress == 100;
			}
		};
		pickPhoto(page); // picture 1
		ShopServerRule.waitFor(uploaded);
		page.findViewById(R.id.eval_add_photo).performClick(); // the picker again: the photo taken out
		Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
		ArrayList<AlbumPhoto> picks = picker.getParcelableArrayListExtra("SelectedPics");
		// Removing the uploaded photo from the picker's list takes it back out of the evaluation.
		picks.remove(0);
		shadowOf(page).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picks));
		page.findViewById(R.id.eval_submit).performClick();
		// With the photo taken back and no text, the submit is refused as if nothing had been
		// added.
		assertEquals("请填写评价内容（140字以内）或添加照片", ShadowToast.getTextOfLatestToast());
		pickPhoto(page); // picture 2
		ShopServerRule.waitFor(uploaded);
		((EditText) page.findViewById(R.id.eval_input)).setText("不错");
		page.findViewById(R.id.eval_submit).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		});
		// Only picture 2 is saved; picture 1, taken back, is not sent.
		assertEquals("2,", shop.server.evaluations.get(shop.server.orders.get(22))[2]);
	}

	/** Pays with the pay screen's first type (Alipay); the order string the plug-in got. */
	private static String payFirst(Intent screen) throws Exception {
		// Cleared so the wait ends only on this payment, not on an earlier one.
		PayRequester.lastOrder = null;
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, screen).setup().get();
		((ListView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return PayRequester.lastOrder != null;
			}
		});
		return PayRequester.lastOrder;
	}

	@Test
	public void anUnpaidOrderIsPaidLaterFromTheListAndFromItsDetail() throws Exception {
		BaseActivity list = myOrders();
		row(list, R.id.my_order_list, 3).findViewById(R.id.order_item_action1).performClick(); // order 20: 付款
		// The order string carries the order id and the total the list row shows.
		assertEquals("out_trade_no=\"20\"&subject=\"微店铺订单\"&total_fee=\"87.00\"", payFirst(ShopServerRule.nextStarted(list)));
		// A fresh login and list, then the order page of position 4.
		BaseActivity order = detail(4); // order 19
		// The first bottom button of an unpaid order starts the pay screen.
		order.findViewById(R.id.order_detail_first).performClick();
		assertEquals("out_trade_no=\"19\"&subject=\"微店铺订单\"&total_fee=\"69.00\"", payFirst(ShopServerRule.nextStarted(order)));
	}
}
