/*
 * Full-screen web mode screen. onCreate fetches the action's page description on a worker thread
 * and posts it to the main-thread handler. There show either alerts on failure or hands setup to
 * HtmlModeHost and starts the hint icon. The static get and set pairs let helper classes outside
 * the activity reach the private views and drag state. A file chooser's result comes back through
 * onActivityResult to the stored upload callback, which is then cleared.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ApiClient;
import unnamed.HideHintRunnable;
import unnamed.HtmlModeHost;
import unnamed.HtmlPage;
import unnamed.IconLoadTask;

import java.util.concurrent.CountDownLatch;

/**
 * Full-screen web mode for an action: loads the action's page (WsHtmlPage: Url, ShowToolbar,
 * Pinned, LayoutMode, IconUrl, Actions), then shows Url in a web view with the script interface
 * "zhuievent", the draggable toolbar (exit, back, forward) and float button when ShowToolbar, and
 * the hint icon, which fades after a while and opens the first action when LayoutMode is 0.
 */
public class HtmlModeActivity extends Activity {
	/**
	 * Static, so all instances share it. Each onCreate replaces it with a fresh one-count latch,
	 * and getIconLatch returns whichever latch the latest onCreate made.
	 */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	public WebView webView;
	public String pageTitle = "";
	public String currentUrl = "";
	/**
	 * Null until show accepts a successful response; it stays null after a failed load.
	 */
	public HtmlPage pageConfig;
	/**
	 * Created with the activity on the main thread, so the loader thread's post runs show on the
	 * main thread.
	 */
	public final Handler handler = new Handler();
	private ImageView exitButton;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView floatButton;
	private ImageView hiddenButton;
	private ImageView handleButton;
	private LinearLayout toolbarLayout;
	/**
	 * Drag state of the toolbar handle, read and written only through the static accessors below.
	 */
	private int touchY;
	private boolean dragging;
	private boolean scrolled;
	private boolean loaded;
	/**
	 * Holds a page's pending file request until its result arrives.
	 */
	private ValueCallback uploadCallback;
	/**
	 * Made once per activity, so show posts the same instance that getHideHintRunnable returns.
	 */
	private final Runnable hideHintRunnable = new HideHintRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iconLatch = new CountDownLatch(1);
		setContentView(R.layout.html_mode);
		final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		new Thread(new Runnable() {
			public void run() {
				try {
					final HtmlPage page = ApiClient.fetchHtmlPage(HtmlModeActivity.this, item.zid, item.actionId,
							item.sourceId, item.actionParam, 1, 0, "", "", getResources().getDisplayMetrics().widthPixels,
							item, true);
					// show changes views, so the page is handed back to the main thread through
					// handler.
					handler.post(new Runnable() {
						public void run() {
							show(page);
						}
					});
				} catch (Exception e) {
					// Any exception from the fetch skips show, so pageConfig stays null and only
					// the load_failed alert appears.
					AlertUtil.showAlert(HtmlModeActivity.this, getString(R.string.load_failed), null);
				}
			}
		}).start();
	}

	private void show(HtmlPage page) {
		// An unsuccessful response shows the server's message and stops before pageConfig is set
		// or the host is built.
		if (!page.response.success) {
			AlertUtil.showAlert(this, page.response.message, page.response);
			return;
		}
		pageConfig = page;
		// HtmlModeHost is built only after pageConfig is set, so the loaded page is already in
		// place for it.
		new HtmlModeHost(this).init();
		// An empty IconUrl hides the hint view and skips both the icon load and the hide timer.
		if (page.iconUrl.equals("")) {
			getHintView(this).setVisibility(View.GONE);
			return;
		}
		new IconLoadTask(this, this, getHintView(this), page.actions)
				.execute(new String[] { ApiClient.resolveImageUrl(this, page.iconUrl, null) });
		// hideHintRunnable runs 5000 ms after show, whether or not the icon has finished loading.
		handler.postDelayed(hideHintRunnable, 5000);
	}

	/** A file the page's chooser asked for (request code 1) goes to the page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with a pending callback is handled; a cancelled pick or missing data
		// gives the page null.
		if (requestCode == 1 && uploadCallback != null) {
			uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			// Cleared so the same callback never receives a value twice.
			uploadCallback = null;
		}
	}

	public static ImageView getExitButton(HtmlModeActivity a) { return a.exitButton; }
	public static void setExitButton(HtmlModeActivity a, ImageView v) { a.exitButton = v; }
	public static ImageView getBackButton(HtmlModeActivity a) { return a.backButton; }
	public static void setBackButton(HtmlModeActivity a, ImageView v) { a.backButton = v; }
	public static ImageView getForwardButton(HtmlModeActivity a) { return a.forwardButton; }
	public static void setForwardButton(HtmlModeActivity a, ImageView v) { a.forwardButton = v; }
	public static ImageView getFloatButton(HtmlModeActivity a) { return a.floatButton; }
	public static void setFloatButton(HtmlModeActivity a, ImageView v) { a.floatButton = v; }
	public static ImageView getHiddenButton(HtmlModeActivity a) { return a.hiddenButton; }
	public static void setHiddenButton(HtmlModeActivity a, ImageView v) { a.hiddenButton = v; }
	/** the handle beside the toolbar: dragged, it moves the toolbar; tapped, it folds the bars */
	public static ImageView getToolbarHandle(HtmlModeActivity a) { return a.handleButton; }
	public static void setHandleButton(HtmlModeActivity a, ImageView v) { a.handleButton = v; }
	/** the toolbar of exit, back and forward */
	public static LinearLayout getToolbar(HtmlModeActivity a) { return a.toolbarLayout; }
	public static void setToolbarLayout(HtmlModeActivity a, LinearLayout v) { a.toolbarLayout = v; }
	/** the bar beside the float button, moved with it */
	public static View getBottomBar(HtmlModeActivity a) { return a.findViewById(R.id.html_bottom_bar); }
	/** shown in place of the toolbars while they are folded */
	public static View getCollapsedBar(HtmlModeActivity a) { return a.findViewById(R.id.html_collapsed_bar); }
	/**
	 * Looked up by id on every call rather than stored.
	 */
	public static ImageView getHintView(HtmlModeActivity a) { return (ImageView) a.findViewById(R.id.html_hint); }
	public static int getTouchY(HtmlModeActivity a) { return a.touchY; }
	public static void setTouchY(HtmlModeActivity a, int y) { a.touchY = y; }
	public static void setDragging(HtmlModeActivity a, boolean b) { a.dragging = b; }
	public static boolean isDragEnabled(HtmlModeActivity a) { return a.dragging; }
	public static void setScrolled(HtmlModeActivity a, boolean b) { a.scrolled = b; }
	public static boolean isDragged(HtmlModeActivity a) { return a.scrolled; }
	/**
	 * The display height in pixels, read again on each call.
	 */
	public static int getMaxY(HtmlModeActivity a) { return a.getResources().getDisplayMetrics().heightPixels; }
	public static ValueCallback getUploadCallback(HtmlModeActivity a) { return a.uploadCallback; }
	public static void setUploadCallback(HtmlModeActivity a, ValueCallback c) { a.uploadCallback = c; }
	public static Runnable getHideHintRunnable(HtmlModeActivity a) { return a.hideHintRunnable; }
	public static void setLoaded(HtmlModeActivity a, boolean b) { a.loaded = b; }
	/** counted down when a screen's hint icon load ends */
	public static CountDownLatch getIconLatch() { return iconLatch; }
}
