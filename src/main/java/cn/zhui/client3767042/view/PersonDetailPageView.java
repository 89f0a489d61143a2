/*
 * Shows a person's HTML in the person_html web view and their posts in the person_posts list, from
 * the person_detail layout. init keeps the page and renders its uiData. reload shows the dialog
 * and runs PersonHtmlLoader on a new thread, and a failure opens onResult's dialog, whose entries
 * come from ContentShowView.actionTitles. The static accessors give the loader and the listener
 * access to the private state.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.DetailData;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailAdapter;
import unnamed.PersonHtmlLoader;
import unnamed.PersonMenuClickListener;

/** A person's page (action type 301): the person's HTML and their posts. */
public class PersonDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private boolean loading;
	private HtmlPage result;
	private final Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * One loader, made with the view, serves every reload.
	 */
	private final Runnable loadTask = new PersonHtmlLoader(this);

	public PersonDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.person_detail, this);
	}

	public void init(BaseActivity act, ActionItem item, HtmlPage page) {
		activity = act;
		actionItem = item;
		result = page;
		progressDialog = LoadingDialog.create(act);
		// Renders at once from the page passed in, without loading anything.
		loadHtml(this, act, page.uiData);
	}

	/** Shows the person's HTML and posts on the UI thread; callable from any thread. */
	public static void loadHtml(final PersonDetailPageView v, final BaseActivity act, final DetailData data) {
		// The web page and the list are set in one posted task, so they change together.
		v.handler.post(new Runnable() {
			public void run() {
				((WebView) v.findViewById(R.id.person_html)).loadDataWithBaseURL("", data.html, "text/html", "utf-8", "");
				((ListView) v.findViewById(R.id.person_posts)).setAdapter(new PersonDetailAdapter(v, act, data.posts));
			}
		});
	}

	/** Loads the page again. */
	public static void reload(PersonDetailPageView v, BaseActivity act) {
		// The dialog shows before the background load starts.
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	/** The dialog of a failed load: its actions, then Retry unless noRetry. */
	public void onResult(BaseActivity act, ActionData data) {
		loading = false;
		// Marked not loading and the dialog closed before the choices appear.
		progressDialog.dismiss();
		CharSequence[] items = ContentShowView.actionTitles(act, data);
		// The titles go to the listener too, so a tapped index maps back to an action or to Retry.
		new AlertDialog.Builder(act).setTitle(data.message)
				.setItems(items, new PersonMenuClickListener(this, data, act, items)).show();
	}

	public static BaseActivity getHostActivity(PersonDetailPageView v) { return v.activity; }
	public static ActionItem getActionItem(PersonDetailPageView v) { return v.actionItem; }
	public static boolean isLoading(PersonDetailPageView v) { return v.loading; }
	public static void setLoading(PersonDetailPageView v, boolean loading) { v.loading = loading; }
	public static HtmlPage getResult(PersonDetailPageView v) { return v.result; }
	public static void setResult(PersonDetailPageView v, HtmlPage result) { v.result = result; }
	public static Handler getHandler(PersonDetailPageView v) { return v.handler; }
	public static LoadingDialog getProgressDialog(PersonDetailPageView v) { return v.progressDialog; }
	public static Runnable getLoadTask(PersonDetailPageView v) { return v.loadTask; }
}
