/*
 * Hosts the post screen. init stores the activity, action and loaded page, creates the progress
 * dialog and passes the page's uiData to showContent, which resets both tabs and posts a
 * WeiboDetailBinder to fill the views. A reload runs loadTask on a new thread behind the progress
 * dialog, and a failed load ends in showLoadResult. Tab choice, page counters, adapters and the
 * following-rows key sit in fields that outside code reaches through the static accessors, so the
 * binder, the load tasks and the view share one state. init must run before loadPage or
 * showLoadResult, which use the dialog it creates.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.WeiboCommentListAdapter;
import unnamed.CommentPart;
import unnamed.DetailData;
import unnamed.HtmlLoadingRunnable;
import unnamed.HtmlPage;
import unnamed.WeiboActionDialogListener;
import unnamed.LoadingDialog;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboDetailLoadTask;

import java.util.ArrayList;

/**
 * A post (action type 3): its author, text, cover or the post it reposts, and two tabs, the
 * comments (tab 1) and the reposts (tab 2), each paged by a "more" row at its end.
 */
public class WeiboDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Changed only through setLoading, and cleared again by showLoadResult.
	 */
	private boolean loading;
	private HtmlPage pageData;
	private HtmlPage detail;
	/**
	 * Created on the constructing thread. showContent posts the binder through it, which is why
	 * showContent may be called from a load thread.
	 */
	private final Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * Created once, and run on a new thread each time loadPage is called.
	 */
	private final Runnable loadTask = new HtmlLoadingRunnable(this);
	private final Runnable reloadRunnable = new WeiboDetailLoadTask(this);
	/**
	 * 1 is the comments tab and 2 the reposts tab; the page opens on comments.
	 */
	private int currentTab = 1;
	/**
	 * The two tabs' page counters, set back to 2 by showContent.
	 */
	private int firstTabPage;
	private int secondTabPage;
	/**
	 * Null until set through the accessors, and cleared again by showContent.
	 */
	private WeiboCommentListAdapter firstAdapter;
	private WeiboCommentListAdapter secondAdapter;
	/** the key of the shown tab's following rows, for fetchDetail */
	private String extraParts;

	public WeiboDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.weibo_detail, this);
	}

	public void init(BaseActivity act, ActionItem item, HtmlPage page) {
		activity = act;
		actionItem = item;
		pageData = page;
		// The dialog is made before the first showContent, so loadPage and showLoadResult can use
		// it later.
		progressDialog = LoadingDialog.create(act);
		showContent(this, act, page.uiData);
	}

	/** Shows a loaded post from its first rows on; callable from any thread. */
	public static void showContent(WeiboDetailPageView v, BaseActivity act, DetailData data) {
		// Clearing the adapters and setting both counters to 2 makes both tabs start over from the
		// new post's first rows.
		v.firstAdapter = null;
		v.secondAdapter = null;
		v.firstTabPage = 2;
		v.secondTabPage = 2;
		// Posted, so the views are only touched on the handler's thread, whatever thread calls
		// this.
		v.handler.post(new WeiboDetailBinder(v, data, act));
	}

	/** Loads the post again. */
	public static void loadPage(WeiboDetailPageView v, BaseActivity act) {
		// The dialog is shown on the calling thread before the load starts, so this must be called
		// on the UI thread.
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	/** The dialog of a failed load: its actions, then Retry (loads the post again) unless noRetry. */
	public void showLoadResult(BaseActivity act, ActionData data) {
		// Clears loading and closes the progress dialog before the choice is shown, so the page no
		// longer counts as loading while the dialog waits.
		loading = false;
		progressDialog.dismiss();
		// The same titles array goes to the listener, so it sees the entries in the order they are
		// shown.
		CharSequence[] items = ContentShowView.actionTitles(act, data);
		new AlertDialog.Builder(act).setTitle(data.message)
				.setItems(items, new WeiboActionDialogListener(this, data, act, items)).show();
	}

	/** The text of the parts, one after another, in view. */
	public static void fillParts(WeiboDetailPageView v, ArrayList parts, TextView view) {
		// Joins the parts with no separator, and an empty list leaves the view empty. Every
		// element must be a CommentPart, or the cast throws.
		StringBuilder text = new StringBuilder();
		for (Object part : parts)
			text.append(((CommentPart) part).text);
		view.setText(text);
	}

	/** Makes a list inside the scrolling page as tall as all its rows. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		// Each row is built with a null convertView, measured at most as wide as the page with no
		// height limit, and the heights are summed. Dividers are added once between rows. Rows of
		// 50, 60 and 70 px with a 2 px divider give 180 + 2 × 2 = 184. A null adapter gives height
		// 0.
		ListAdapter adapter = list.getAdapter();
		int height = 0;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = height + list.getDividerHeight() * Math.max(0, list.getCount() - 1);
		list.setLayoutParams(params);
	}

	/**
	 * The static accessors expose every field and view to code that holds the page itself; none of
	 * them checks for null.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView v) { return v.activity; }
	public static ActionItem getActionItem(WeiboDetailPageView v) { return v.actionItem; }
	public static boolean isLoading(WeiboDetailPageView v) { return v.loading; }
	public static void setLoading(WeiboDetailPageView v, boolean loading) { v.loading = loading; }
	public static HtmlPage getPageData(WeiboDetailPageView v) { return v.pageData; }
	public static void setPageData(WeiboDetailPageView v, HtmlPage page) { v.pageData = page; }
	public static HtmlPage getDetail(WeiboDetailPageView v) { return v.detail; }
	public static void setDetail(WeiboDetailPageView v, HtmlPage detail) { v.detail = detail; }
	public static Handler getHandler(WeiboDetailPageView v) { return v.handler; }
	public static LoadingDialog getProgressDialog(WeiboDetailPageView v) { return v.progressDialog; }
	public static Runnable getLoadTask(WeiboDetailPageView v) { return v.loadTask; }
	/** loads the shown tab's following rows */
	public static Runnable getReloadRunnable(WeiboDetailPageView v) { return v.reloadRunnable; }
	public static int getCurrentTab(WeiboDetailPageView v) { return v.currentTab; }
	/**
	 * tab is 1 or 2, as in currentTab, widened from byte.
	 */
	public static void setState(WeiboDetailPageView v, byte tab) { v.currentTab = tab; }
	/**
	 * Returns extraParts, the key set by setExtraParts.
	 */
	public static String getDetailId(WeiboDetailPageView v) { return v.extraParts; }
	public static void setExtraParts(WeiboDetailPageView v, String key) { v.extraParts = key; }
	public static int getFirstTabPage(WeiboDetailPageView v) { return v.firstTabPage; }
	public static void setFirstTabPage(WeiboDetailPageView v, int page) { v.firstTabPage = page; }
	public static int getSecondTabPage(WeiboDetailPageView v) { return v.secondTabPage; }
	public static void setSecondTabPage(WeiboDetailPageView v, int page) { v.secondTabPage = page; }
	public static WeiboCommentListAdapter getFirstAdapter(WeiboDetailPageView v) { return v.firstAdapter; }
	public static void setFirstAdapter(WeiboDetailPageView v, WeiboCommentListAdapter a) { v.firstAdapter = a; }
	public static WeiboCommentListAdapter getSecondAdapter(WeiboDetailPageView v) { return v.secondAdapter; }
	public static void setSecondAdapter(WeiboDetailPageView v, WeiboCommentListAdapter a) { v.secondAdapter = a; }
	/**
	 * These views are found by id on every call; none is cached.
	 */
	public static ListView getListView(WeiboDetailPageView v) { return (ListView) v.findViewById(R.id.weibo_list); }
	public static ImageView getCoverView(WeiboDetailPageView v) { return (ImageView) v.findViewById(R.id.weibo_cover); }
	public static ImageView getSourceImage(WeiboDetailPageView v) { return (ImageView) v.findViewById(R.id.weibo_source_image); }
	public static ImageView getThirdImage(WeiboDetailPageView v) { return (ImageView) v.findViewById(R.id.weibo_third_image); }
	public static TextView getTitleView(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_title); }
	public static TextView getSubTitleView(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_sub_title); }
	public static TextView getDescriptionView(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_description); }
	public static TextView getLeftLabel(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_left_label); }
	public static TextView getRightLabel(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_right_label); }
	public static TextView getTabOneLabel(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_tab_one); }
	public static TextView getTabTwoLabel(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_tab_two); }
	public static TextView getBodyContainer(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_body); }
	public static TextView getSubListContainer(WeiboDetailPageView v) { return (TextView) v.findViewById(R.id.weibo_sub_list); }
	public static View getSourcePlaceholder(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_source_placeholder); }
	public static View getRepostView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_repost); }
	public static View getCommentView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_comment); }
	public static View getShareView(WeiboDetailPageView v) { return v.findViewById(R.id.weibo_share); }
}
