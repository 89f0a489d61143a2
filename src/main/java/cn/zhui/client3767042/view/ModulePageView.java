/*
 * Shows one server module page, either as HTML in a web view or through ModulePageLayout, both
 * stacked in this frame. setup wires the web view's clients, makes the host route actions to
 * ModuleViewAction and posts ModuleContentUpdater to fill in the content. reload shows the loading
 * dialog and runs the single ModuleLoader on a new thread, and a failure ends in onResult's
 * dialog. The static accessors let those helpers read and change the private state.
 */
package cn.zhui.client3767042.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ModulePageLayout;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleLoader;
import unnamed.ModulePage;
import unnamed.ModuleResultChoiceListener;
import unnamed.ModuleViewAction;
import unnamed.ModuleWebViewClient;

import java.util.ArrayList;

/**
 * A module page of the server: its HTML in a web view, or its grid or list of actions
 * (ModulePageLayout). ModuleLoader loads it again.
 */
public class ModulePageView extends FrameLayout {
	private BaseActivity host;
	private ActionItem actionItem;
	private ModulePage data;
	private boolean loading;
	private Dialog progressDialog;
	private final Handler handler = new Handler();
	private final WebView webView;
	private final ModulePageLayout contentLayout;
	/**
	 * One loader instance serves every reload.
	 */
	private final ModuleLoader loadTask = new ModuleLoader(this);

	public ModulePageView(Context context) {
		super(context);
		webView = new WebView(context);
		// Both children fill the frame; the layout, added second, is drawn above the web view.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout = new ModulePageLayout(context);
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setup(BaseActivity host, ActionItem item, ModulePage page) {
		this.host = host;
		actionItem = item;
		data = page;
		// Made here rather than in the constructor, as it needs the host activity.
		progressDialog = LoadingDialog.create(host);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModuleWebViewClient(this));
		webView.setDownloadListener(new ModuleDownloadListener(this));
		// Replaces the host's action callback, so actions now reach this view.
		host.actionCallback = new ModuleViewAction(this);
		// Posted through the handler, so the content appears after setup returns.
		showContent(this);
	}

	/** A failed load: its message, with its actions, a retry unless noRetry, and a close entry. */
	public void onResult(Activity activity, ActionData result) {
		loading = false;
		progressDialog.dismiss();
		// Entries are the actions, then Retry unless noRetry, then Close always: one action with
		// noRetry false gives [a, Retry, Close], and with noRetry set gives [a, Close].
		ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
		for (ActionItem item : result.actionItems)
			titles.add(item.title);
		if (!result.noRetry)
			titles.add(activity.getString(R.string.zz_retry));
		titles.add(activity.getString(R.string.form_close));
		CharSequence[] items = titles.toArray(new CharSequence[0]);
		// The same array goes to the listener, so the tapped index maps back to its entry; the
		// dialog shows at once, so this runs on the UI thread.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModuleResultChoiceListener(this, result, activity, items)).show();
	}

	public static Activity getHostActivity(ModulePageView v) {
		return v.host;
	}

	public static Runnable getLoadTask(ModulePageView v) {
		return v.loadTask;
	}

	public static Dialog getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}

	public static void reload(ModulePageView v) {
		// The dialog appears before the thread starts.
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	public static void onLoaded(ModulePageView v) {
		// The title comes from the current data, so setData must run first when the data changes.
		v.host.showTitle(v.data.title, null);
	}

	public static void showContent(ModulePageView v) {
		v.handler.post(new ModuleContentUpdater(v));
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading) {
		v.loading = loading;
	}

	public static ModulePage getData(ModulePageView v) {
		return v.data;
	}

	public static void setData(ModulePageView v, ModulePage data) {
		v.data = data;
	}

	/**
	 * getContentLayout and getRenderer return the same layout, here typed as a View.
	 */
	public static View getContentLayout(ModulePageView v) {
		return v.contentLayout;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static ModulePageLayout getRenderer(ModulePageView v) {
		return v.contentLayout;
	}

	public static int getActionId(ModulePageView v) {
		return v.actionItem.actionId;
	}

	public static String getActionParam(ModulePageView v) {
		return v.actionItem.actionParam;
	}

	/**
	 * The result and error handlers are the same handler, so their posts run in the order they
	 * were made.
	 */
	public static Handler getResultHandler(ModulePageView v) {
		return v.handler;
	}

	public static Handler getErrorHandler(ModulePageView v) {
		return v.handler;
	}
}
