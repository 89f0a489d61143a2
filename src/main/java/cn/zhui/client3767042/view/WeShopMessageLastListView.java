/*
 * Builds a full-size ListView in code with a hidden progress bar as its footer. Scroll events go
 * through a ListPager, the view registers for the activity's results, and the first load starts on
 * a new thread. onMessagesLoaded reads lastResult, so a loaded page must be stored with
 * setLastResult first. It then copies the page count and posts the list update to the UI handler,
 * clearing the loading flag only once that update has run. The other classes reach the shared
 * page, loading and format state through the static accessors.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ListPager;
import unnamed.MessageLastActivityResultListener;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDismissListener;
import unnamed.MessageLastLoadTask;
import unnamed.MessageLastResult;
import unnamed.MessageLastScrollListener;
import unnamed.MessageLastUpdateRunnable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list (action 241): the user's conversations, 20 a page, newest first;
 * scrolling to the end loads the next page, a row opens its chat, and a chat that closes with
 * 60235 makes the list load again from page 1.
 */
public class WeShopMessageLastListView extends LinearLayout {
	private final BaseActivity activity;
	/**
	 * Bound to the looper of the constructing thread, the UI thread, so posted updates run there.
	 */
	private final Handler uiHandler = new Handler();
	private final List messages = new ArrayList();
	private MessageLastAdapter messageAdapter;
	private final ListView messageListView;
	private final ListPager pager;
	private final View footerView;
	private int page = 1;
	private int pageCount;
	private boolean loading;
	private final Runnable loadTask = new MessageLastLoadTask(this);
	private MessageLastResult lastResult;
	/**
	 * Two formats: parseFormat reads the full date-and-seconds form and displayFormat writes the
	 * shorter month, day, hour and minute form. Neither is thread-safe.
	 */
	private final DateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final DateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm");

	public WeShopMessageLastListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		messageListView = new ListView(activity);
		// A spinner footer, hidden until a load shows it.
		footerView = new ProgressBar(activity);
		footerView.setVisibility(GONE);
		messageListView.addFooterView(footerView);
		// The list calls the pager, not MessageLastScrollListener directly; the pager is given
		// that listener.
		pager = new ListPager(new MessageLastScrollListener(this));
		messageListView.setOnScrollListener(pager);
		addView(messageListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// This replaces any earlier result listener on the activity, so only the most recently
		// built list receives results.
		activity.activityResultListener = new MessageLastActivityResultListener(this);
		new Thread(loadTask).start();
	}

	/** A page arrived (on the loading thread): the list shows it on the UI thread, then may load more. */
	public static void onMessagesLoaded(final WeShopMessageLastListView v) {
		// pageCount is written on the loading thread before the post, so the update runnable
		// already sees the new count.
		v.pageCount = v.lastResult.pageCount;
		v.uiHandler.post(new Runnable() {
			public void run() {
				new MessageLastUpdateRunnable(v).run();
				// The flag is cleared only after the update has run on the UI thread, so it stays
				// set until the new rows are in the list.
				v.loading = false;
			}
		});
	}

	public static void showError(WeShopMessageLastListView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new MessageLastDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView v) {
		return v.activity;
	}

	public static List getMessages(WeShopMessageLastListView v) {
		return v.messages;
	}

	public static MessageLastAdapter getMessageAdapter(WeShopMessageLastListView v) {
		return v.messageAdapter;
	}

	public static void setMessageAdapter(WeShopMessageLastListView v, MessageLastAdapter adapter) {
		v.messageAdapter = adapter;
	}

	public static ListView getMessageListView(WeShopMessageLastListView v) {
		return v.messageListView;
	}

	public static ListPager getPager(WeShopMessageLastListView v) {
		return v.pager;
	}

	public static int getPage(WeShopMessageLastListView v) {
		return v.page;
	}

	public static void setPage(WeShopMessageLastListView v, int page) {
		v.page = page;
	}

	public static void nextPage(WeShopMessageLastListView v) {
		v.page++;
	}

	public static int getPageCount(WeShopMessageLastListView v) {
		return v.pageCount;
	}

	public static boolean isLoading(WeShopMessageLastListView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMessageLastListView v, boolean loading) {
		v.loading = loading;
	}

	public static Runnable getLoadTask(WeShopMessageLastListView v) {
		return v.loadTask;
	}

	public static View getFooterView(WeShopMessageLastListView v) {
		return v.footerView;
	}

	public static MessageLastResult getLastResult(WeShopMessageLastListView v) {
		return v.lastResult;
	}

	public static void setLastResult(WeShopMessageLastListView v, MessageLastResult result) {
		v.lastResult = result;
	}

	public static Handler getUiHandler(WeShopMessageLastListView v) {
		return v.uiHandler;
	}

	public static DateFormat getParseFormat(WeShopMessageLastListView v) {
		return v.parseFormat;
	}

	public static DateFormat getDisplayFormat(WeShopMessageLastListView v) {
		return v.displayFormat;
	}
}
