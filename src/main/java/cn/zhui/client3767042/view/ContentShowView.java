/*
 * Shows an article as HTML in an InnerWebView inside the content_show layout, and keeps its own
 * back and forward stacks beside the web view's history. init wires everything once: it reads the
 * display settings, builds the loading task, attaches the web view and the button and touch
 * listeners, registers the view for activity results, seeds the back stack and posts the first
 * render. getHtml wraps webcontent in a styled page. A failed load ends in GetActionDialog, whose
 * titles come from actionTitles, which the person page shares.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ContentShowActionClickListener;
import unnamed.ContentShowBackClickListener;
import unnamed.ContentShowCloseMenuListener;
import unnamed.ContentShowDialogShower;
import unnamed.ContentShowForwardClickListener;
import unnamed.ContentShowImageToggleListener;
import unnamed.ContentShowLoadTask;
import unnamed.ContentShowLoadedTask;
import unnamed.ContentShowNightModeToggleListener;
import unnamed.ContentShowOpenInBrowserListener;
import unnamed.ContentShowOptimizeToggleListener;
import unnamed.ContentShowRefreshClickListener;
import unnamed.ContentShowTextSizeMenuListener;
import unnamed.ContentShowTouchListener;
import unnamed.ContentTouchListener;
import unnamed.DownloadStartListener;
import unnamed.DragTouchListener;
import unnamed.FileChooserChromeClient;
import unnamed.HistoryItem;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.MenuUpdater;

import java.util.Stack;

/**
 * An article (action type 0 and any type without a page of its own): the page's HTML in a web
 * view, shown with the "htmlshow" settings (images, night mode, text size). Its links reload it
 * (zhui://reload), open its actions or load web pages; the floating back and tools buttons and the
 * toolbar (back, forward, refresh, share, options) move through it. The activity hands it the file a
 * page's chooser asked for (request code 1).
 */
public class ContentShowView extends FrameLayout implements ActivityResultListener {
	/**
	 * The activity this view was set up with; init must run before any method that uses it.
	 */
	public BaseActivity context;
	public ActionItem actionItem;
	/**
	 * Set in init just before the first render is posted, so that render can already see it.
	 */
	public HtmlPage contentshowInfo;
	/**
	 * Always a ContentShowLoadTask, set in init; init casts it back to that type, so any other
	 * Runnable here would break the first render.
	 */
	public Runnable loadContent;
	/**
	 * Cleared when a failed load opens its dialog.
	 */
	public boolean loading;
	/**
	 * Page number of the article, starting at 1; refresh puts it back to 1.
	 */
	public int CurrentPage = 1;
	/**
	 * The article body, which getHtml places inside the body element.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences preferences;
	/**
	 * Read from the htmlshow preferences in init. getHtml uses this field while reloadMenu reads
	 * the stored preference, so a night mode change has to update both for the page and the menu
	 * to agree.
	 */
	public boolean NightMode;
	/** the article's key for the server (its source id); a reload link may change it */
	public String url;
	public String NavID = "";
	/** "1" asks the next load to skip the cache */
	public String Refresh = "0";
	public String webUrl;
	public String OrgURL = "";
	public boolean IsOrgURL;
	/**
	 * Screen width less 40, e.g. 720 becomes 680.
	 */
	public int screenwidth;
	public int screenHeight;
	public LoadingDialog progressDialog;
	public Handler mHandler = new Handler();
	public InnerWebView webView;
	/**
	 * Keys of the pages visited, seeded with the article's own key in init; back moves the top
	 * entry to historyforward and forward moves it back.
	 */
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	public Stack<HistoryItem> historyforward = new Stack<HistoryItem>();
	public ImageView forward;
	public View menu;
	public View goback;
	public View toolbar;
	public float x1;
	public float x2;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public Menu mMenu;
	public AlertDialog dialog;
	/**
	 * This view's pending file chooser callback; onActivityResult answers it before the web view's
	 * own.
	 */
	public ValueCallback mUploadMessage;

	public ContentShowView(Context ctx) {
		super(ctx);
		// Only the layout is built here; the web view and the listeners wait for init.
		inflate(ctx, R.layout.content_show, this);
	}

	public void init(BaseActivity act, ActionItem item, HtmlPage page) {
		context = act;
		actionItem = item;
		url = item.sourceId;
		preferences = act.getSharedPreferences("htmlshow", 0);
		NightMode = preferences.getBoolean("NightMode", false);
		screenwidth = act.screenWidth - 40;
		screenHeight = act.screenHeight;
		progressDialog = LoadingDialog.create(act);
		loadContent = new ContentShowLoadTask(this);
		// The web view is made in code, not taken from the layout, and added to the content_web
		// frame.
		webView = new InnerWebView(act);
		((FrameLayout) findViewById(R.id.content_web)).addView(webView);
		// These replace the chrome client and download listener that InnerWebView set in its
		// constructor, since a web view holds one of each.
		webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		goback = findViewById(R.id.content_goback);
		menu = findViewById(R.id.content_menu);
		toolbar = findViewById(R.id.content_toolbar);
		forward = (ImageView) findViewById(R.id.content_forward);
		goback.setOnTouchListener(new ContentShowTouchListener(this));
		menu.setOnTouchListener(new DragTouchListener(this, item));
		findViewById(R.id.content_back).setOnClickListener(new ContentShowBackClickListener(this));
		forward.setOnClickListener(new ContentShowForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new ContentShowRefreshClickListener(this));
		findViewById(R.id.content_options).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The popup is built anew on every tap, so its entries reflect the settings at
				// that moment.
				PopupMenu popup = new PopupMenu(context, v);
				new MenuUpdater(ContentShowView.this).updateMenu(popup.getMenu());
				popup.show();
			}
		});
		// Replaces whatever result listener the activity had, so chooser results now come to
		// onActivityResult here.
		act.activityResultListener = this;
		historyback.push(new HistoryItem(url, false, false));
		contentshowInfo = page;
		// Posted, not run, so the first render happens on the UI thread after init returns; it
		// relies on loadContent still being the ContentShowLoadTask made above.
		mHandler.post(new ContentShowLoadedTask((ContentShowLoadTask) loadContent));
	}

	/** Back to the page before, in the web view's history. */
	public void back() {
		// The current key moves to the forward stack before the web view steps back, keeping the
		// stacks in step with it.
		historyforward.push(historyback.pop());
		webView.goBack();
	}

	/** Forward again to the page left by back. */
	public void forward() {
		// Nothing changes unless the web view has a page ahead; the stack entry moves only when
		// the forward stack has one, so the web view can still go forward when the stacks
		// disagree.
		if (webView.canGoForward()) {
			if (!historyforward.isEmpty())
				historyback.push(historyforward.pop());
			webView.goForward();
		}
	}

	/** Loads the article again from its first page, past any cache. */
	public void refresh() {
		// Set before the thread starts, so the load sees it.
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The content as a page, styled by the text size, night mode and image settings. */
	public String getHtml() {
		// The text size is stored as a text appearance style id: Small gives 14px, Medium 18px,
		// anything else 22px.
		int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
		// E.g. Small, night mode on and ShowImg 0 give
		// body{font-size:14px;background:#111111;color:#BBBBBB;}img{display:none}; with ShowImg 1,
		// images are instead capped at the page width.
		String css = "body{font-size:" + (size == android.R.style.TextAppearance_Small ? 14
				: size == android.R.style.TextAppearance_Medium ? 18 : 22) + "px;"
				+ (NightMode ? "background:#111111;color:#BBBBBB;}" : "}")
				+ (preferences.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "img{max-width:100%}");
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>" + css
				+ "</style></head><body>" + webcontent + "</body></html>";
	}

	/** Fills the options menu (ids 1 to 6); withBrowser adds the entry that opens the page in the browser. */
	public void reloadMenu(boolean withBrowser) {
		// Cleared first, so each call rebuilds the menu without duplicates; mMenu must be set
		// before this is called.
		mMenu.clear();
		// Each label shows the state the stored setting is in, read anew on every call.
		mMenu.add(0, 1, 1, preferences.getInt("ShowImg", 1) == 0 ? R.string.menu_hideimg_open : R.string.menu_hideimg_close)
				.setOnMenuItemClickListener(new ContentShowImageToggleListener(this));
		mMenu.add(0, 2, 2, preferences.getBoolean("NightMode", false) ? R.string.menu_nightmode_open : R.string.menu_nightmode_close)
				.setOnMenuItemClickListener(new ContentShowNightModeToggleListener(this));
		mMenu.add(0, 3, 3, preferences.getInt("NoOptimize", 0) == 0 ? R.string.menu_optimify_open : R.string.menu_optimify_close)
				.setOnMenuItemClickListener(new ContentShowOptimizeToggleListener(this));
		mMenu.add(0, 4, 4, R.string.textsize).setOnMenuItemClickListener(new ContentShowTextSizeMenuListener(this));
		if (withBrowser)
			mMenu.add(0, 5, 5, R.string.menu_browser).setOnMenuItemClickListener(new ContentShowOpenInBrowserListener(this));
		mMenu.add(0, 6, 6, R.string.menu_close).setOnMenuItemClickListener(new ContentShowCloseMenuListener(this));
	}

	/**
	 * The dialog of a failed load: its actions, then Retry unless noRetry. Built on any thread,
	 * shown on the UI thread.
	 */
	public void GetActionDialog(BaseActivity ctx, ActionData data) {
		loading = false;
		CharSequence[] items = actionTitles(ctx, data);
		// The same titles go to the click listener, so a tapped index maps back to an action or to
		// Retry.
		mHandler.post(new ContentShowDialogShower(this, new AlertDialog.Builder(ctx).setTitle(data.message)
				.setItems(items, new ContentShowActionClickListener(this, data, ctx, items))));
	}

	/** The titles of a failed status's actions, and Retry unless its noRetry is set. */
	public static CharSequence[] actionTitles(Context ctx, ActionData data) {
		// One slot per action plus one for Retry when it is allowed: 2 actions with noRetry false
		// give 3 entries, the last being Retry; with noRetry set they give 2.
		CharSequence[] items = new CharSequence[data.actionItems.size() + (data.noRetry ? 0 : 1)];
		for (int i = 0; i < data.actionItems.size(); i++)
			items[i] = data.actionItems.get(i).title;
		if (!data.noRetry)
			items[items.length - 1] = ctx.getString(R.string.zz_retry);
		return items;
	}

	/** The chosen file (or null) goes to the chooser that asked, this view's or its web view's. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This view's callback wins when both are set.
		ValueCallback callback = mUploadMessage != null ? mUploadMessage : webView.mUploadMessage;
		// Other request codes, or no waiting callback, leave everything untouched.
		if (requestCode != 1 || callback == null)
			return;
		// Both are cleared before answering, so a callback is answered only once.
		mUploadMessage = null;
		webView.mUploadMessage = null;
		// A cancelled pick, or one without data, still answers, with null.
		callback.onReceiveValue(resultCode == BaseActivity.RESULT_OK && data != null ? data.getData() : null);
	}
}
