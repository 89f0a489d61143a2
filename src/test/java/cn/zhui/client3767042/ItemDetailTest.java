/*
 * Robolectric tests of the item detail page, a WeShopDetailPageView inside a BaseActivity, run
 * against the shop server from ShopServerRule. openFromHome starts main and waits for its rows. It
 * clicks the row with action type 220 and builds the activity that row started, storing the
 * activity, its controller and the page view in fields that every helper reads. login goes through
 * the server's login endpoint and sets both the static token and MyApplication.loggedIn, which the
 * @Before method clears. Async results are awaited by polling conditions, and
 * WeShopDetailPageView's static accessors reach views the page does not expose.
 */
package cn.zhui.client3767042;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.component.MyRange;
import cn.zhui.client3767042.view.CListView;
import cn.zhui.client3767042.view.WeShopDetailPageView;

import org.json.JSONObject;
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
import unnamed.ActionLauncher;
import unnamed.Comment;
import unnamed.HttpClient;
import unnamed.ImageUtils;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private BaseActivity page;
	private WeShopDetailPageView view;

	/** Opens the item page from main's home row, as a user does. */
	private void openFromHome() throws Exception {
		final main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == 220)
				list.getAdapter().getView(i, null, list).performClick();
		// The row click loads the item before it starts the detail screen, so the started intent
		// appears only later.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(home).peekNextStartedActivity() != null;
			}
		});
		// The controller is kept so a test can drive the page through pause, stop and destroy.
		opened = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		page = opened.get();
		// The detail view is the first child of the activity's content layout.
		view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
	}

	private org.robolectric.android.controller.ActivityController<BaseActivity> opened;

	@Before
	public void loggedOut() {
		// Both statics persist across tests; clearing them makes every test start logged out
		// unless it calls login.
		MyApplication.loggedIn = false;
		ServerConfig.loginToken = "";
	}

	private void login() throws Exception {
		// The login reply's LoginStr is the token that every later request sends.
		String body = HttpClient.request(RuntimeEnvironment.getApplication(),
				shop.url + "/passport/UserLogin.aspx?u=test&p=123456", 0, false, true);
		ServerConfig.loginToken = new JSONObject(body).getString("LoginStr");
		// loggedIn is what the page reads to decide between acting and opening the login screen.
		MyApplication.loggedIn = true;
	}

	/** The server's item page of 20001 for the logged-in user. */
	private JSONObject detailJson() throws Exception {
		return new JSONObject(HttpClient.request(page, shop.url + "/weshop/item/WsItemDetails.aspx?ItemID=20001"
				+ ServerConfig.getCommonParams(page), 0, false, false));
	}

	private static void waitFor(ShopServerRule.Condition condition) throws Exception {
		ShopServerRule.waitFor(condition);
	}

	private void waitForText(final int id, final String expected) throws Exception {
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// Polls the view's text, since server answers update it on a later main-thread
				// pass.
				return expected.equals(text(id).getText().toString());
			}
		});
	}

	/** The SKU panel has slid open. */
	private void waitForPanel() throws Exception {
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return !WeShopDetailPageView.isPanelHidden(view);
			}
		});
	}

	private void click(int id) {
		view.findViewById(id).performClick();
	}

	private ActionItem launched() throws Exception {
		// The ActionItem extra of the last started intent tells which screen a tap opened, and
		// with which parameters.
		return (ActionItem) ShopServerRule.nextStarted(page).getSerializableExtra("ActionItem");
	}

	private TextView text(int id) {
		return (TextView) view.findViewById(id);
	}

	@Test
	public void openingTheItemShowsItsPage() throws Exception {
		openFromHome();
		assertEquals("纯棉T恤", text(R.id.detail_title).getText().toString());
		assertEquals("¥59.00", text(R.id.detail_price).getText().toString());
		// Three gallery pictures and two comments come from the server's item 20001.
		assertEquals(3, WeShopDetailPageView.getGallery(view).getCount());
		assertEquals(2, WeShopDetailPageView.getCommentListView(view).getCount());
		assertEquals("小李杂货铺", text(R.id.detail_shop_name).getText().toString());
		assertEquals("1人喜欢", text(R.id.detail_fav_count).getText().toString());
	}

	@Test
	public void pickingASkuAndACountSetsTheTotal() throws Exception {
		openFromHome();
		// Picks spec 1 and then SKU 0; the hint shows that SKU's stock of 3 and the total its
		// price of 62 for one.
		WeShopDetailPageView.getSpecViews(view)[1].performClick();
		WeShopDetailPageView.getSkuViews(view)[0].performClick();
		assertEquals("库存3件", text(R.id.detail_spec_hint).getText().toString());
		assertEquals("¥62.00", text(R.id.detail_total).getText().toString());
		// Typing into the quantity picker's field updates the total right away, with no wait: 2 ×
		// 62 = 124.
		MyRange.getInputText(WeShopDetailPageView.getQuantityPicker(view)).setText("2");
		assertEquals("¥124.00", text(R.id.detail_total).getText().toString());
	}

	@Test
	public void skuRulesAndACountOverStockIsCapped() throws Exception {
		openFromHome();
		WeShopDetailPageView.getSpecViews(view)[1].performClick();
		// 黑色 has no L
		assertFalse(WeShopDetailPageView.getSkuViews(view)[1].isEnabled());
		WeShopDetailPageView.getSkuViews(view)[0].performClick();
		EditText count = MyRange.getInputText(WeShopDetailPageView.getQuantityPicker(view));
		// 9 exceeds the stock of 3, so the field is rewritten to 3 and the total becomes 3 × 62 =
		// 186.
		count.setText("9");
		assertEquals("3", count.getText().toString());
		assertEquals("¥186.00", text(R.id.detail_total).getText().toString());
		// Clicking the chosen SKU again clears it: the total falls back to the item price, 3 × 59
		// = 177, and the SKU id is -1.
		WeShopDetailPageView.getSkuViews(view)[0].performClick();
		assertEquals("¥177.00", text(R.id.detail_total).getText().toString());
		assertEquals(-1, WeShopDetailPageView.getSkuId(view));
	}

	@Test
	public void addingToCartCountsTheBadge() throws Exception {
		login();
		openFromHome();
		// The logged-in account's cart badge starts at 3 from the server.
		waitForText(R.id.detail_cart_count, "3");
		// The first add only opens the SKU panel; the second, after choosing, sends the request.
		click(R.id.detail_add_cart);
		waitForPanel();
		WeShopDetailPageView.getSkuViews(view)[0].performClick();
		WeShopDetailPageView.getSpecViews(view)[0].performClick();
		MyRange.getInputText(WeShopDetailPageView.getQuantityPicker(view)).setText("2");
		click(R.id.detail_add_cart);
		// 3 + 2 = 5, and the same count is kept in MyApplication.cartCount.
		waitForText(R.id.detail_cart_count, "5");
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(5, MyApplication.cartCount);
	}

	@Test
	public void aSkuAddedToTheCartShowsThereWithItsPriceUnderTheItemsShop() throws Exception {
		login();
		openFromHome();
		// Choices made before the panel opens are kept, so one add after the panel opens is
		// enough.
		WeShopDetailPageView.getSkuViews(view)[1].performClick();
		WeShopDetailPageView.getSpecViews(view)[0].performClick();
		click(R.id.detail_add_cart);
		waitForPanel();
		click(R.id.detail_add_cart);
		// 3 + 1 = 4 once the server has taken the line.
		waitForText(R.id.detail_cart_count, "4");
		click(R.id.detail_link3);
		BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(page)).setup().get();
		// The cart's rows begin with the shop's header row; the added line is row 2.
		ListView lines = (ListView) cart.findViewById(2131362294);
		assertEquals("小李杂货铺", ((TextView) lines.getAdapter().getView(0, null, lines).findViewById(2131362302)).getText().toString());
		View added = lines.getAdapter().getView(2, null, lines);
		// The line shows its SKU's spec, its unit price and the count of 1.
		assertEquals("黑色/M 单价 ¥65.00 × 1", ((TextView) added.findViewById(2131362306)).getText().toString());
		assertEquals("¥65.00", ((TextView) added.findViewById(2131362133)).getText().toString());
	}

	@Test
	public void addingWithoutASkuOnlyOpensThePickerThenTheServerAsksForIt() throws Exception {
		login();
		openFromHome();
		// With no SKU chosen, the first click only shows the panel and sends nothing, so there is
		// no toast yet.
		click(R.id.detail_add_cart);
		waitForPanel();
		assertEquals(View.VISIBLE, WeShopDetailPageView.getSkuPanel(view).getVisibility());
		assertEquals(null, ShadowToast.getLatestToast());
		// The second click does send, and the server's answer asking for a spec comes back as a
		// toast.
		click(R.id.detail_add_cart);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyNowOpensTheOrderConfirmWithSkuAndCount() throws Exception {
		login();
		openFromHome();
		WeShopDetailPageView.getSkuViews(view)[1].performClick();
		WeShopDetailPageView.getSpecViews(view)[0].performClick();
		click(R.id.detail_buy);
		waitForPanel();
		// The second buy click starts order confirmation (action 230) with the item, the chosen
		// SKU id and the count.
		click(R.id.detail_buy);
		Intent intent = ShopServerRule.nextStarted(page);
		ActionItem next = (ActionItem) intent.getSerializableExtra("ActionItem");
		assertEquals(230, next.actionType);
		assertEquals("ItemID=20001&SkuID=200013&BuyCount=1", next.actionParam);
		// the item page's action has no title: the page shows its own name
		assertEquals("确认订单", ((TextView) Robolectric.buildActivity(BaseActivity.class, intent).setup().get()
				.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void loggedOutBuyNowAndFavouriteOpenTheLogin() throws Exception {
		openFromHome();
		// Logged out, favouriting starts the login screen (action 200001) instead of a request.
		click(R.id.detail_fav_icon);
		assertEquals(200001, launched().actionType);
		click(R.id.detail_buy);
		waitForPanel();
		click(R.id.detail_buy);
		assertEquals(200001, launched().actionType);
		// Neither tap changed the count of 1 that the page loaded.
		assertEquals(1, WeShopDetailPageView.getPageInfo(view).detail.favCount);
	}

	@Test
	public void favouritingAndTakingItBack() throws Exception {
		login();
		openFromHome();
		// The count rises from 1 to 2, the picture grid gains the user's entry, and the server
		// stores the new count.
		click(R.id.detail_fav_icon);
		waitForText(R.id.detail_fav_count, "2人喜欢");
		assertEquals(2, WeShopDetailPageView.getPicGrid(view).getAdapter().getCount());
		assertEquals(2, detailJson().getJSONObject("Item").getInt("FavCount"));
		// A second tap takes the favourite back and each value returns to its loaded state.
		click(R.id.detail_fav_icon);
		waitForText(R.id.detail_fav_count, "1人喜欢");
		assertEquals(1, WeShopDetailPageView.getPicGrid(view).getAdapter().getCount());
		assertEquals(false, detailJson().getJSONObject("Item").getBoolean("Favorited"));
	}

	@Test
	public void aFavouriteOfTheItemPageIsInMyFavouritesAndTakenBackThere() throws Exception {
		login();
		openFromHome();
		click(R.id.detail_fav_icon);
		waitForText(R.id.detail_fav_count, "2人喜欢");
		// tapHomeRow(261) starts the favourites list, whose first entry is the item just
		// favourited.
		BaseActivity mine = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.tapHomeRow(261)).setup().get();
		final CListView favourites = (CListView) mine.contentLayout.getChildAt(0);
		waitForFirstFavourite(favourites, "纯棉T恤");
		// The row is built only to reach its delete button; the click asks for confirmation in an
		// AlertDialog, and its positive button confirms.
		CListView.getAdapter(favourites).getView(0, null, null).findViewById(R.id.fav_item_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Once the item is removed, another favourite becomes first.
		waitForFirstFavourite(favourites, "羊毛围巾");
		// A fresh page loads its state from the server, so the removal made elsewhere shows here.
		openFromHome();
		waitForText(R.id.detail_fav_count, "1人喜欢");
		assertFalse(WeShopDetailPageView.getPageInfo(view).detail.favorited);
	}

	private static void waitForFirstFavourite(final CListView favourites, final String title) throws Exception {
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// Checks for emptiness first so that get(0) cannot throw while the list is still
				// loading.
				return !CListView.getAdapter(favourites).items.isEmpty()
						&& title.equals(CListView.getAdapter(favourites).items.get(0).title);
			}
		});
	}

	@Test
	public void favouriteTheServerRefusesShowsItsMessage() throws Exception {
		login();
		openFromHome();
		// Favourites the item on the server behind the page, so the page's own request is refused.
		HttpClient.request(page, shop.url + "/weshop/item/WsUserFavAdd.aspx?ItemId=20001" + ServerConfig.getCommonParams(page), 0, false, false);
		click(R.id.detail_fav_icon);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// The refusal is shown as an alert with the server's message, and the page does not mark
		// the item favourited.
		assertEquals("您已收藏过该商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(WeShopDetailPageView.getPageInfo(view).detail.favorited);
	}

	@Test
	public void followingTheShopAndLeavingIt() throws Exception {
		login();
		openFromHome();
		click(R.id.detail_follow);
		// Following changes the button text and toasts; a second tap reverses both.
		waitForText(R.id.detail_follow, "已关注");
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		click(R.id.detail_follow);
		waitForText(R.id.detail_follow, "+关注");
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postingReplyingAndDeletingComments() throws Exception {
		login();
		openFromHome();
		final ListView list = WeShopDetailPageView.getCommentListView(view);
		EditText box = WeShopDetailPageView.getCommentEditText(view);
		// Posting the text adds it as the newest comment, so the two loaded comments become three.
		box.setText("很喜欢");
		click(R.id.detail_comment_send);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getCount() == 3;
			}
		});
		assertEquals("很喜欢", ((Comment) list.getAdapter().getItem(0)).content);
		// the shop owner's comment is the last row
		list.getChildAt(2).findViewById(R.id.reply_button).performClick();
		// Reply fills the box with the author's name as an "@name:" prefix.
		assertEquals("@lisi:", box.getText().toString());
		box.setText("@lisi:谢谢");
		click(R.id.detail_comment_send);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "@lisi:谢谢".equals(((Comment) list.getAdapter().getItem(0)).content);
			}
		});
		// the page keeps the newest three
		assertEquals("衣服质量很好", ((Comment) list.getAdapter().getItem(2)).content);
		// Deletes the newest comment, which is row 0.
		list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// Each poll advances the main looper's clock by 100 ms so that delayed main-thread
				// work can run before the count is read.
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				return list.getCount() == 2;
			}
		});
		assertEquals("很喜欢", ((Comment) list.getAdapter().getItem(0)).content);
		// The server still holds three comments, led by the first one posted, after the reply was
		// deleted.
		assertEquals(3, detailJson().getJSONArray("Comments").length());
		assertEquals("很喜欢", detailJson().getJSONArray("Comments").getJSONObject(0).getString("Content"));
	}

	@Test
	public void shopLinksShareTabsAndPictures() throws Exception {
		openFromHome();
		// The shop name opens the shop (200010) with its id; the owner link opens the owner's
		// page.
		click(R.id.detail_shop_name);
		ActionItem next = launched();
		assertEquals(200010, next.actionType);
		assertEquals("&shopId=3001", next.actionParam);
		click(R.id.detail_shop_owner);
		assertEquals("&hpUid=1002", launched().actionParam);
		click(R.id.detail_link3);
		assertEquals(250, launched().actionType);
		click(R.id.detail_share);
		assertEquals("分享：纯棉T恤", launched().title);
		// Share and view-more open screens titled for the item and for its picture-and-text
		// details.
		click(R.id.detail_view_more);
		assertEquals("图文详情", launched().title);
		// Tab 1 swaps the visible content page from page0 to page1.
		click(R.id.detail_tab1);
		assertEquals(View.VISIBLE, view.findViewById(R.id.detail_page1).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.detail_page0).getVisibility());
		click(R.id.detail_pictures);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(200002, ((ActionItem) intent.getSerializableExtra("ActionItem")).actionType);
		// The pictures screen gets the item's three picture paths as an extra.
		assertEquals(3, ((java.util.List) intent.getSerializableExtra("Pictures")).size());
		BaseActivity pictures = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		assertEquals("查看图片", ((TextView) pictures.findViewById(R.id.title_text)).getText().toString());
		// The picture screen's first child holds one image view per picture.
		ViewGroup column = (ViewGroup) ((ViewGroup) pictures.contentLayout.getChildAt(0)).getChildAt(0);
		assertEquals(3, column.getChildCount());
		// The loader asks for each picture as a square the screen's width on both sides.
		waitForPicture((ImageView) column.getChildAt(2), shop.url + ((java.util.List) intent.getSerializableExtra("Pictures")).get(2)
				+ "?w=" + pictures.screenWidth + "&h=" + pictures.screenWidth);
	}

	/** The button drawn at its size. */
	private static android.graphics.Bitmap drawn(View button) {
		// Needs a laid-out view: createBitmap throws on a zero width or height.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(button.getWidth(), button.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		button.draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBottomBarsPictureButtonsShowTheirWordOverThePicture() throws Exception {
		openFromHome();
		View root = page.getWindow().getDecorView();
		// Lays the window out at 480×800 so the buttons get a real size before they are drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		int[] buttons = { R.id.detail_cart, R.id.detail_orders };
		String[] words = { "购物车", "订单" };
		for (int i = 0; i < buttons.length; i++) {
			ImageView button = (ImageView) view.findViewById(buttons[i]);
			assertEquals(words[i], button.getContentDescription());
			android.graphics.Bitmap withWord = drawn(button);
			// Drawing again without the content description must change the pixels, which shows
			// that the word over the picture comes from it.
			button.setContentDescription(null);
			assertFalse(withWord.sameAs(drawn(button)));
		}
	}

	/** Waits until the view shows the picture the loader fetched from url. */
	static void waitForPicture(final ImageView view, String url) throws Exception {
		// The image loader caches a picture under this prefix plus the md5 of its url; the wait
		// checks the bitmap was decoded from that cache file.
		final String file = "ZHUI_ICONCACHE_" + ImageUtils.md5(url);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// String.valueOf turns a missing path into "null" so endsWith cannot throw.
				return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null
						&& String.valueOf(shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath()).endsWith(file);
			}
		});
	}

	@Test
	public void refreshingAndClosingThePageLeaveNoThreadsRunning() throws Exception {
		openFromHome();
		// Counts pool threads before the refreshes, so only threads they add are measured.
		int pooled = threads("java.util.concurrent.ThreadPoolExecutor");
		for (int i = 0; i < 20; i++)
			view.onActivityResult(0, 0, null);
		assertTrue(threads("java.util.concurrent.ThreadPoolExecutor") - pooled < 10);
		// The gallery's auto-scroll runs on a thread of its own; destroying the page must end
		// exactly one of them.
		final int scrolling = threads("unnamed.AutoScrollRunnable");
		opened.pause().stop().destroy();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return threads("unnamed.AutoScrollRunnable") == scrolling - 1;
			}
		});
	}

	/** The live threads that run a method of the class. */
	private static int threads(String className) {
		int count = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals(className)) {
					// break counts a thread once even when several of its frames belong to the
					// class.
					count++;
					break;
				}
		return count;
	}

	@Test
	public void itemWithRowsOnlyAndAnUnknownItem() throws Exception {
		// Launches the action directly from a bare activity instead of through main's rows.
		page = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = 220;
		item.actionParam = "ItemID=99999";
		ActionLauncher.launch(page, item, null);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		// Item 99999 is unknown, and the server's message is shown as a toast with no screen
		// started.
		assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
		item.actionParam = "ItemID=20002";
		ActionLauncher.launch(page, item, null);
		final BaseActivity opener = page;
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(opener).peekNextStartedActivity() != null;
			}
		});
		page = Robolectric.buildActivity(BaseActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
		view = (WeShopDetailPageView) page.contentLayout.getChildAt(0);
		// Item 20002 has no spec row, only SKU choices; picking SKU 1 sets its stock, price and id
		// alone.
		assertEquals(0, WeShopDetailPageView.getSpecViews(view).length);
		WeShopDetailPageView.getSkuViews(view)[1].performClick();
		assertEquals("库存4件", text(R.id.detail_spec_hint).getText().toString());
		assertEquals("¥49.90", text(R.id.detail_total).getText().toString());
		assertEquals(200022, WeShopDetailPageView.getSkuId(view));
	}
}
