/*
 * Robolectric tests that drive the app's content screens against a local shop server supplied by
 * ShopServerRule: articles in a web view, product, post and person pages, and the full-screen HTML
 * mode. Most tests build a bare BaseActivity host and launch an ActionItem through ActionLauncher.
 * They wait for the background load to start the next activity, build that activity from the
 * recorded intent, and inspect the view placed first in its contentLayout. waitFor polls because
 * the loads finish off the main thread, while idle drains the main looper so posted UI work has
 * run before an assertion. next must follow the launch it waits for, because it consumes the
 * recorded intent.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.CommodityDetailPageView;
import cn.zhui.client3767042.view.ContentShowView;
import cn.zhui.client3767042.view.PersonDetailPageView;
import cn.zhui.client3767042.view.WeiboDetailPageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ContentOpenTask;
import unnamed.ImageUtils;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * The rule serves the shop data for every test. Its url is the base that expected image and
	 * page addresses are built from, and logIn sets a session before a page is opened.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/**
	 * Runs every task queued on the main looper now, so work posted by clicks or by finished loads
	 * has taken effect before the next check.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Used wherever the result comes from a background load, which draining the main looper alone
	 * would not wait for.
	 */
	private static void waitFor(ShopServerRule.Condition condition) throws Exception {
		ShopServerRule.waitFor(condition);
	}

	/** Opens the screen that from started last (after its background load). */
	private static Activity next(final Activity from) throws Exception {
		// The wait uses peek, which leaves the intent queued, so the get below still finds it.
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		// getNextStartedActivity removes the intent, so a second call to next on the same host
		// waits for a later start rather than returning the same screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is resolved from the intent's component name, so the helper works for whatever
		// activity type the launch chose; setup runs create, start and resume with that intent.
		Activity screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Lets work posted during onCreate or onResume run before the caller looks at the screen.
		idle();
		return screen;
	}

	/**
	 * Only the three fields the launcher reads here are set; every other field keeps its default.
	 * In these tests type 0 yields a ContentShowView, 2 a CommodityDetailPageView, 3 a
	 * WeiboDetailPageView, 301 a PersonDetailPageView and 310 an HtmlModeActivity.
	 */
	private static ActionItem action(int type, int actionId, String sourceId) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionId = actionId;
		item.sourceId = sourceId;
		return item;
	}

	/** The page of the action, as a tap on it in a screen opens it. */
	private static BaseActivity open(ActionItem item) throws Exception {
		// The bare host serves only as the context that starts the page; its own content is never
		// checked.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.launch(host, item, null);
		return (BaseActivity) next(host);
	}

	private static View page(BaseActivity activity) {
		// Assumes the loaded page view is the first child of contentLayout.
		return activity.contentLayout.getChildAt(0);
	}

	private static String shownHtml(ContentShowView view) {
		// Reads the HTML last passed to loadDataWithBaseURL, so after a reload it reflects the
		// newest content rather than the first load.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * A synthetic event at x = 10 with zero times; the tests pair DOWN and UP at one y for a tap,
	 * and put a MOVE at a different y between them for a drag.
	 */
	private static void touch(View v, int action, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	@Test
	public void homeNoticeOpensTheArticleFittedToTheScreen() throws Exception {
		// The home list fills asynchronously, so the test waits until the adapter has rows before
		// clicking the first one.
		main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		list.getAdapter().getView(0, null, list).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(home).peekNextStartedActivity() != null;
			}
		});
		// The started intent must not carry FLAG_ACTIVITY_NO_HISTORY.
		assertEquals(0, shadowOf(home).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
		BaseActivity page = (BaseActivity) next(home);
		assertEquals("店铺公告", text(page, R.id.title_text));
		String html = shownHtml((ContentShowView) page(page));
		assertTrue(html.contains("本周新品上架"));
		// The expected image width is the display width minus 40; for example, a 320-pixel-wide
		// display gives width="280". The next assertion shows that fitting also strips style
		// attributes.
		int width = home.getWindowManager().getDefaultDisplay().getWidth() - 40;
		assertTrue(html.contains("<img width=\"" + width + "\" src=\"/images/notice.png\""));
		assertFalse(html.contains("style="));
	}

	@Test
	public void articleLinksOpenTheirActionsAndLeaveWebLinksToTheWebView() throws Exception {
		BaseActivity page = open(action(0, 0, "1001"));
		ContentShowView view = (ContentShowView) page(page);
		// A web address returns false, so the WebView loads it itself. A link in the app's own
		// scheme returns true and is handled by starting an action screen, here a type-3 page.
		assertFalse(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "http://www.example.com/a"));
		assertTrue(shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "zhui://action/1"));
		BaseActivity post = (BaseActivity) next(page);
		assertEquals(3, post.actionItem.actionType);
		assertEquals("店主小美的微博", text(post, R.id.title_text));
	}

	@Test
	public void anInPageLinkRetriesABusyPageAndTitleAndShareFollowIt() throws Exception {
		BaseActivity page = open(action(0, 0, "1001"));
		final ContentShowView view = (ContentShowView) page(page);
		// The reload link names another source id, which the server first answers as busy. A
		// dialog with a retry item appears, and picking the item repeats the load, after which the
		// HTML, the title and the share data all follow the new page.
		shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "zhui://reload?url=1003");
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("页面正在更新，请稍后重试", shadowOf(dialog).getTitle().toString());
		assertEquals("重试", shadowOf(dialog).getItems()[0].toString());
		shadowOf(dialog).clickOnItem(0);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shownHtml(view).contains("玫瑰精油皂");
			}
		});
		assertFalse(shownHtml(view).contains("本周新品上架"));
		assertEquals("上新预告", text(page, R.id.title_text));
		// The share intent carries the title and ActionItem of the page now shown, not of the one
		// first opened.
		view.findViewById(R.id.content_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals("上新预告", share.getStringExtra("Title"));
		assertEquals("1003", ((ActionItem) share.getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void floatingButtonsToolbarAndBack() throws Exception {
		BaseActivity page = open(action(0, 0, "1002"));
		final ContentShowView view = (ContentShowView) page(page);
		// A tap on the floating menu button shows the toolbar and hides goback; a touch on the web
		// view folds the toolbar away and restores the menu button.
		touch(view.menu, MotionEvent.ACTION_DOWN, 300);
		touch(view.menu, MotionEvent.ACTION_UP, 300);
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
		assertEquals(View.GONE, view.goback.getVisibility());
		touch(view.webView, MotionEvent.ACTION_DOWN, 300);
		assertEquals(View.GONE, view.toolbar.getVisibility());
		assertEquals(View.VISIBLE, view.menu.getVisibility());
		// The reload counts as done once Refresh is "0" and the progress dialog has closed.
		view.findViewById(R.id.content_refresh).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "0".equals(view.Refresh) && !view.progressDialog.isShowing();
			}
		});
		// The number of split pieces minus one counts the occurrences: "a X b".split("X") gives 2
		// pieces, so 1 occurrence. Exactly one shows the refresh replaced the content instead of
		// appending it. Trailing empty pieces are dropped, so an occurrence at the very end of the
		// HTML would go uncounted.
		assertEquals(1, shownHtml(view).split("每天 9:00").length - 1);
		view.findViewById(R.id.content_share).performClick();
		assertEquals("营业时间", shadowOf(page).getNextStartedActivity().getStringExtra("Title"));
		// The back button finishes the page's activity.
		view.findViewById(R.id.content_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void optionsMenuTogglesReloadTheArticleWithTheirSettings() throws Exception {
		BaseActivity page = open(action(0, 0, "1001"));
		final ContentShowView view = (ContentShowView) page(page);
		// In the options popup, item 2 is the night-mode toggle, which starts off; item 5 is
		// absent for this article.
		view.findViewById(R.id.content_options).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals("夜间模式：关", popup.getMenu().findItem(2).getTitle().toString());
		assertNull(popup.getMenu().findItem(5));
		// Night mode reloads the article with a dark background in the generated HTML.
		popup.getMenu().performIdentifierAction(2, 0);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shownHtml(view).contains("background:#111111");
			}
		});
		// Item 3 turns optimisation off, which keeps the inline style in the article. Night mode
		// survives the reload, so the settings combine, and the choice is stored as NoOptimize = 1
		// in the "htmlshow" preferences.
		popup.getMenu().performIdentifierAction(3, 0);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shownHtml(view).contains("style=\"color:#c62828\"") && shownHtml(view).contains("background:#111111");
			}
		});
		assertEquals(1, page.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0));
		// Item 4 opens a size dialog, and the third entry (index 2) gives 22px. This is checked
		// without a wait.
		popup.getMenu().performIdentifierAction(4, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(shownHtml(view).contains("font-size:22px"));
	}

	@Test
	public void downloadsAskFirstAndUploadsGetTheChosenFile() throws Exception {
		BaseActivity page = open(action(0, 0, "1002"));
		ContentShowView view = (ContentShowView) page(page);
		// A download first asks for confirmation. Only the positive button starts an ACTION_VIEW
		// intent for the file's address.
		shadowOf(view.webView).getDownloadListener().onDownloadStart("http://www.example.com/f.zip", "", "", "", 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.example.com/f.zip", download.getDataString());
		// openFileChooser starts a chooser for result. receiveResult feeds the picked Uri back
		// through the activity, which hands it to the callback.
		final Uri[] chosen = new Uri[1];
		((MyWebChromeClient) shadowOf(view.webView).getWebChromeClient()).openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri value) {
				chosen[0] = value;
			}
		}, "image/*", "");
		Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/7")));
		assertEquals("content://pics/7", chosen[0].toString());
	}

	@Test
	public void productPageShowsPricesAndItsButtonsOpenTheirActions() throws Exception {
		// The session is set before the page opens.
		shop.logIn("test", "123456");
		BaseActivity page = open(action(2, 2001, ""));
		View view = page(page);
		assertTrue(view instanceof CommodityDetailPageView);
		// Prices are formatted with a currency sign and two decimals. The saving note is the
		// difference, 35.00 − 28.00 = 7.00, and the original price is struck through.
		assertEquals("¥28.00", text(view, R.id.commodity_price));
		TextView original = (TextView) view.findViewById(R.id.commodity_original_price);
		assertEquals("¥35.00", original.getText().toString());
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("省¥7.00", text(view, R.id.commodity_note));
		assertEquals("库存 12 件", text(view, R.id.commodity_extra));
		// The grid shows the product's three pictures, and the album opened below receives the
		// same three.
		assertEquals(3, CommodityDetailPageView.getImageGrid((CommodityDetailPageView) view).getAdapter().getCount());
		CommodityDetailPageView.getFirstActionButton((CommodityDetailPageView) view).performClick();
		// The buy button starts an action of type 230 whose parameter carries the item id.
		ActionItem buy = (ActionItem) ShopServerRule.nextStarted(page).getSerializableExtra("ActionItem");
		assertEquals(230, buy.actionType);
		assertEquals("ItemID=2001", buy.actionParam);
		CommodityDetailPageView.getPictureView((CommodityDetailPageView) view).performClick();
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(3, album.getStringArrayExtra("piclist").length);
		CommodityDetailPageView.getShareButton((CommodityDetailPageView) view).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals("薰衣草手工皂", share.getStringExtra("Title"));
		// The share image address is absolute, built on the server's url.
		assertEquals(shop.url + "/images/soap1.png", share.getStringExtra("ImageURL"));
		// The second section opens its own page, whose title is checked on the next screen.
		CommodityDetailPageView.getSecondSection((CommodityDetailPageView) view).performClick();
		assertEquals("手工皂的做法", text(next(page), R.id.title_text));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a scaled bitmap of the same size is its source, as on a device
	public void aProductShareSendsItsPictureAsThumbnailWhateverItsSize() throws Exception {
		BaseActivity page = open(action(2, 2001, ""));
		CommodityDetailPageView.getShareButton((CommodityDetailPageView) page(page)).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		String picture = share.getStringExtra("ImageURL");
		// the server's picture as it is (100 x 100, the thumbnail's own size), then one of another size
		for (String url : new String[] { picture, picture + "?w=300&h=200" }) {
			// The recorded sends are cleared each round, so size() == 1 refers to this round
			// alone.
			MyApplication.wxApi.sent.clear();
			share.putExtra("ImageURL", url);
			// A ShareActivity is built from the share intent with the changed ImageURL, and the
			// session button sends it.
			Robolectric.buildActivity(ShareActivity.class, share).setup().get().findViewById(R.id.share_session).performClick();
			waitFor(new ShopServerRule.Condition() {
				public boolean holds() {
					return MyApplication.wxApi.sent.size() == 1;
				}
			});
			// The thumbnail bytes are non-empty both when the picture already has the thumbnail's
			// size and when it must be scaled.
			assertTrue(MyApplication.wxApi.sent.get(0).message.thumbData.length > 0);
		}
	}

	@Test
	public void soldOutProductDisablesItsButtonAndHidesTheSaving() throws Exception {
		// For a sold-out product the button shows a sold-out label and has no click handling,
		// since performClick returns false when no listener ran. With no saving shown, both the
		// original price and the note are hidden.
		BaseActivity page = open(action(2, 2002, ""));
		CommodityDetailPageView view = (CommodityDetailPageView) page(page);
		assertEquals("已售罄", CommodityDetailPageView.getFirstActionLabel(view).getText().toString());
		assertFalse(CommodityDetailPageView.getFirstActionButton(view).performClick());
		assertEquals(View.GONE, CommodityDetailPageView.getOriginalPriceView(view).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageView.getNoteView(view).getVisibility());
	}

	@Test
	public void productReloadFromTheMenuLoadsAgainEachTime() throws Exception {
		// The title is cleared before each reload, so the wait passes only after a fresh load sets
		// it again; the second round checks that a repeated reload still loads.
		BaseActivity page = open(action(2, 2001, ""));
		final TextView title = (TextView) page.findViewById(R.id.title_text);
		for (int i = 0; i < 2; i++) {
			title.setText("");
			page.menuBar.callback.invoke();
			waitFor(new ShopServerRule.Condition() {
				public boolean holds() {
					return title.getText().toString().equals("薰衣草手工皂");
				}
			});
		}
	}

	@Test
	public void postShowsItsRepliesAndMoreRowLoadsTheNextPage() throws Exception {
		// The tabs show the reply and repost counts, and the list starts with four rows, the last
		// being the row that loads more.
		BaseActivity page = open(action(3, 3001, ""));
		final WeiboDetailPageView view = (WeiboDetailPageView) page(page);
		assertEquals("今天做了一批薰衣草手工皂，欢迎来店里看看！", text(view, R.id.weibo_body));
		assertEquals("评论:4", text(view, R.id.weibo_tab_two));
		assertEquals("转发:1", text(view, R.id.weibo_tab_one));
		final ListView list = WeiboDetailPageView.getListView(view);
		assertEquals(4, list.getAdapter().getCount());
		// After tapping that row and waiting for the progress dialog to close, the count is still
		// four, and position 3 now shows reply text from the next page.
		list.getAdapter().getView(3, null, list).performClick();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return !WeiboDetailPageView.getProgressDialog(view).isShowing();
			}
		});
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("好的，到时候来买", text(list.getAdapter().getView(3, null, list), R.id.comment_content));
		// Switching to the repost tab is applied on a delay, so the clock is advanced by 500 ms.
		// The list then holds the single repost, and the selected tab takes contrastColor.
		view.findViewById(R.id.weibo_tab_one).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(page.getResources().getColor(R.color.contrastColor),
				((TextView) view.findViewById(R.id.weibo_tab_one)).getCurrentTextColor());
	}

	@Test
	public void repostShowsTheQuotedPostWhichItsRepostLinkOpens() throws Exception {
		// A repost shows the quoted post in its placeholder, and tapping that quoted view opens
		// the original post's page.
		BaseActivity page = open(action(3, 3002, ""));
		WeiboDetailPageView view = (WeiboDetailPageView) page(page);
		assertEquals(View.VISIBLE, WeiboDetailPageView.getSourcePlaceholder(view).getVisibility());
		assertEquals("店主小美", text(view, R.id.weibo_sub_title));
		assertEquals("评论4", text(view, R.id.weibo_left_label));
		WeiboDetailPageView.getRepostView(view).performClick();
		assertEquals("店主小美的微博", text(next(page), R.id.title_text));
	}

	@Test
	public void personPageShowsTheirHtmlAndPostsThatOpenOnATap() throws Exception {
		// The person page loads its stats HTML into its own web view and lists that person's
		// posts. Tapping a row opens post 3002.
		BaseActivity page = open(action(301, 4002, ""));
		View view = page(page);
		assertTrue(view instanceof PersonDetailPageView);
		String html = shadowOf((WebView) view.findViewById(R.id.person_html)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("发表 1 条微博，收到 1 条评论"));
		ListView posts = (ListView) view.findViewById(R.id.person_posts);
		assertEquals(1, posts.getAdapter().getCount());
		View row = posts.getAdapter().getView(0, null, posts);
		assertEquals("店主小美", text(row, R.id.postview_quotepublisher));
		assertEquals("评论 4", text(row, R.id.postview_reply));
		row.performClick();
		assertEquals(3002, ((BaseActivity) next(page)).actionItem.actionId);
	}

	/**
	 * Opens the full-screen HTML page (type 310) and waits until pageConfig is set, because the
	 * configuration arrives after the screen starts.
	 */
	private static HtmlModeActivity htmlMode() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.launch(host, action(310, 5001, ""), null);
		final HtmlModeActivity screen = (HtmlModeActivity) next(host);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return screen.pageConfig != null;
			}
		});
		return screen;
	}

	@Test
	public void fullScreenModeLoadsTheConfiguredUrlWithItsScriptInterface() throws Exception {
		HtmlModeActivity screen = htmlMode();
		// The configured page is loaded from the server's url, with the script interface
		// registered under "zhuievent".
		assertEquals(shop.url + "/web/index.html", shadowOf(screen.webView).getLastLoadedUrl());
		assertTrue(shadowOf(screen.webView).getJavascriptInterface("zhuievent") instanceof JavascriptInterface);
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(screen).getVisibility());
		((JavascriptInterface) shadowOf(screen.webView).getJavascriptInterface("zhuievent")).runAction(0);
		idle();
		assertEquals(2001, ((BaseActivity) next(screen)).actionItem.actionId);
		// Tapping the floating button asks for confirmation before leaving.
		touch(HtmlModeActivity.getFloatButton(screen), MotionEvent.ACTION_DOWN, 300);
		touch(HtmlModeActivity.getFloatButton(screen), MotionEvent.ACTION_UP, 300);
		assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void handleTapFoldsTheBarsATouchBringsThemBackAndUploadsGetTheFile() throws Exception {
		HtmlModeActivity screen = htmlMode();
		View handle = HtmlModeActivity.getToolbarHandle(screen);
		// A drag on the handle (y 300 to 340) leaves the collapsed bar hidden. A still tap then
		// folds the toolbar and the bottom bar into the collapsed bar, and a touch on the web view
		// brings the bars back.
		touch(handle, MotionEvent.ACTION_DOWN, 300);
		touch(handle, MotionEvent.ACTION_MOVE, 340);
		touch(handle, MotionEvent.ACTION_UP, 340);
		assertEquals(View.GONE, HtmlModeActivity.getCollapsedBar(screen).getVisibility());
		touch(handle, MotionEvent.ACTION_DOWN, 300);
		touch(handle, MotionEvent.ACTION_UP, 300);
		assertEquals(View.VISIBLE, HtmlModeActivity.getCollapsedBar(screen).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getToolbar(screen).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getBottomBar(screen).getVisibility());
		touch(screen.webView, MotionEvent.ACTION_DOWN, 300);
		assertEquals(View.GONE, HtmlModeActivity.getCollapsedBar(screen).getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(screen).getVisibility());
		// The one-argument openFileChooser takes the same path through the activity result as the
		// three-argument one.
		final Uri[] chosen = new Uri[1];
		((MyWebChromeClient) shadowOf(screen.webView).getWebChromeClient()).openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri value) {
				chosen[0] = value;
			}
		});
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/3")));
		assertEquals("content://files/3", chosen[0].toString());
	}

	@Test
	public void embeddedPagesGoInTheContainerAndAMissingPageSaysSo() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Running ContentOpenTask with a container and match-parent parameters (-1) puts the page
		// view into that layout instead of starting a new screen.
		new ContentOpenTask(host, action(3, 3001, ""), "", -1, null, host.contentLayout,
				new RelativeLayout.LayoutParams(-1, -1)).execute();
		final BaseActivity h = host;
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return h.contentLayout.getChildCount() > 0;
			}
		});
		assertTrue(host.contentLayout.getChildAt(0) instanceof WeiboDetailPageView);
		// An id the server does not know produces a toast instead of a screen.
		ActionLauncher.launch(host, action(2, 9999, ""), null);
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("页面不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hintIconOpensTheFirstActionOfThePage() throws Exception {
		// The icon is written into the cache file named by the prefix, the md5 of its address and
		// ".png", so the page finds it without a download.
		Bitmap icon = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		String url = shop.url + "/images/hint.png";
		java.io.OutputStream out = RuntimeEnvironment.getApplication()
				.openFileOutput("ZHUI_ICONCACHE_" + ImageUtils.md5(url) + ".png", 0);
		icon.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		final HtmlModeActivity screen = htmlMode();
		waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// The latch reaches zero once the icon has been handled, so the hint view is ready
				// to tap.
				return HtmlModeActivity.getIconLatch().getCount() == 0;
			}
		});
		// Tapping the hint hides it and opens the page's first action, 2001.
		HtmlModeActivity.getHintView(screen).performClick();
		assertEquals(View.GONE, HtmlModeActivity.getHintView(screen).getVisibility());
		assertEquals(2001, ((BaseActivity) next(screen)).actionItem.actionId);
	}
}
