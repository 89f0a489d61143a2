/*
 * Builds a chat screen from a layout, reads the other user's id from the action's params and
 * starts the first load on a new thread straight away. All paging, loading, goods and time state
 * lives in this view's fields. The listener, task and runnable classes it hands itself to reach
 * that state only through the static accessors, which take the view as their first argument.
 * onHistoryLoaded reads historyResult, so a loaded page must be stored with setHistoryResult
 * before it is called. The list update itself is posted to the UI handler, while sending runs from
 * the input bar through one MessageSender made per view.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.MySendMessage;

import unnamed.ActionItem;
import unnamed.EmptyClickListener;
import unnamed.HistoryKeyListener;
import unnamed.HistoryScrollListener;
import unnamed.KeyEventListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryCloseListener;
import unnamed.MessageHistoryDismissListener;
import unnamed.MessageHistoryLoadTask;
import unnamed.MessageHistoryResult;
import unnamed.MessageHistoryUpdateRunnable;
import unnamed.MessageSender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat with the user of "toUID" in the action's params (action 240): messages 10 a page,
 * newest at the bottom; the top row or scrolling to the top loads earlier ones; a goods thumbnail
 * opens the goods popup; the input bar sends a message. The screen returns 60235.
 */
public class WeShopMessageHistroyListView extends FrameLayout {
	public MessageHistoryAdapter adapter;
	private final BaseActivity activity;
	/**
	 * Created with no looper argument, so it binds to the thread that builds the view (the UI
	 * thread) and runs posted updates there.
	 */
	private final Handler uiHandler = new Handler();
	private final ChatTarget chatTarget = new ChatTarget();
	private final MySendMessage inputBar;
	/**
	 * Appended by onHistoryLoaded on the loading thread and never cleared in this class, so it
	 * holds the goods of every page loaded so far.
	 */
	private final List goodsList = new ArrayList();
	private MessageHistoryResult historyResult;
	private final ArrayList messageList = new ArrayList();
	private final ListView messageListView;
	/**
	 * Starts at 1; startLoading and nextPage only ever increase it.
	 */
	private int currentPage = 1;
	private int totalPages;
	private int totalCount;
	private boolean loading;
	/**
	 * One Runnable reused for every load; each load needs a new Thread to run it, as the
	 * constructor does.
	 */
	private final Runnable loadTask = new MessageHistoryLoadTask(this);
	/**
	 * SimpleDateFormat is not thread-safe, and this single instance is shared by everything that
	 * reads it through getDateFormat.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String previousTime;
	private String lastSendTime;
	private final View popupLayout;

	/** the other user of the chat; query is the action's params, which the send request carries */
	public static final class ChatTarget {
		public long userId;
		public String query;
	}

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_message_history, this);
		chatTarget.query = item.actionParam;
		// The params are parsed as a query string by putting '?' in front; e.g. params
		// "toUID=42&x=1" give userId 42. Without toUID, getQueryParameter returns null and
		// Long.parseLong throws NumberFormatException, so the view cannot be built.
		chatTarget.userId = Long.parseLong(Uri.parse("?" + item.actionParam).getQueryParameter("toUID"));
		messageListView = (ListView) findViewById(R.id.message_history_list);
		messageListView.setOnScrollListener(new HistoryScrollListener(this));
		inputBar = (MySendMessage) findViewById(R.id.message_history_input);
		// One sender for the life of the view; the input bar's listener only forwards each send to
		// it.
		final MessageSender sender = new MessageSender(this);
		inputBar.setOnSendListener(new MySendMessage.OnSendListener() {
			public void onSend() {
				sender.send();
			}
		});
		popupLayout = findViewById(R.id.message_popup);
		popupLayout.setOnClickListener(new EmptyClickListener(this));
		final KeyEventListener keys = new HistoryKeyListener(this);
		// A view's OnKeyListener only sees keys while the view has focus, so the view is made
		// focusable and takes focus here.
		setFocusableInTouchMode(true);
		requestFocus();
		setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					keys.onKey(keyCode);
				// Returning false leaves every key, up events included, to normal handling after
				// the down event has been passed on.
				return false;
			}
		});
		// Run once during construction, before the first load starts.
		new MessageHistoryCloseListener(this).onResult();
		// The first page loads on its own thread as soon as the view exists, while currentPage is
		// still 1.
		new Thread(loadTask).start();
	}

	/** A page arrived (on the loading thread): its goods are kept for the popup, the list shows it. */
	public static void onHistoryLoaded(WeShopMessageHistroyListView v) {
		// historyResult must already hold the new page; a null result or null goods list makes
		// addAll throw. The goods are added on the calling thread, but the list changes only on
		// the UI thread.
		v.goodsList.addAll(v.historyResult.goods);
		v.uiHandler.post(new MessageHistoryUpdateRunnable(v));
	}

	public static void showError(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in, and its OK listener gets this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new MessageHistoryDismissListener(v)).show();
	}

	/** Starts loading the earlier page: one page further back, marked loading at once. */
	public static void startLoading(WeShopMessageHistroyListView v) {
		// Unlike nextPage, this also raises the loading flag; nothing in this class clears it, so
		// whoever finishes the load must call setLoading(v, false).
		v.currentPage++;
		v.loading = true;
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
		return v.activity;
	}

	public static ChatTarget getChatTarget(WeShopMessageHistroyListView v) {
		return v.chatTarget;
	}

	public static MySendMessage getInputBar(WeShopMessageHistroyListView v) {
		return v.inputBar;
	}

	public static List getGoodsList(WeShopMessageHistroyListView v) {
		return v.goodsList;
	}

	public static MessageHistoryResult getHistoryResult(WeShopMessageHistroyListView v) {
		return v.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView v, MessageHistoryResult result) {
		v.historyResult = result;
	}

	public static ArrayList getMessageList(WeShopMessageHistroyListView v) {
		return v.messageList;
	}

	public static ListView getMessageListView(WeShopMessageHistroyListView v) {
		return v.messageListView;
	}

	public static int getCurrentPage(WeShopMessageHistroyListView v) {
		return v.currentPage;
	}

	public static void nextPage(WeShopMessageHistroyListView v) {
		// Advances the page without touching the loading flag.
		v.currentPage++;
	}

	public static int getTotalPages(WeShopMessageHistroyListView v) {
		return v.totalPages;
	}

	public static void setTotalPages(WeShopMessageHistroyListView v, int pages) {
		v.totalPages = pages;
	}

	public static void setTotalCount(WeShopMessageHistroyListView v, int count) {
		v.totalCount = count;
	}

	public static boolean isLoading(WeShopMessageHistroyListView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView v, boolean loading) {
		v.loading = loading;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView v) {
		return v.loadTask;
	}

	public static DateFormat getDateFormat(WeShopMessageHistroyListView v) {
		return v.dateFormat;
	}

	public static String getPreviousTime(WeShopMessageHistroyListView v) {
		return v.previousTime;
	}

	public static void setPreviousTime(WeShopMessageHistroyListView v, String time) {
		v.previousTime = time;
	}

	/** the time of the newest message: the newest of page 1, then each sent one */
	public static String getLastSendTime(WeShopMessageHistroyListView v) {
		return v.lastSendTime;
	}

	public static void setLastSendTime(WeShopMessageHistroyListView v, String time) {
		v.lastSendTime = time;
	}

	public static Handler getUiHandler(WeShopMessageHistroyListView v) {
		return v.uiHandler;
	}

	public static View getPopupLayout(WeShopMessageHistroyListView v) {
		return v.popupLayout;
	}

	public static ImageView getPopupImageView(WeShopMessageHistroyListView v) {
		// These popup views are looked up on every call instead of being cached; findViewById
		// returns null if the layout lacks the id.
		return (ImageView) v.findViewById(R.id.message_popup_image);
	}

	public static TextView getPopupTitleView(WeShopMessageHistroyListView v) {
		return (TextView) v.findViewById(R.id.message_popup_title);
	}

	public static TextView getPopupInfoView(WeShopMessageHistroyListView v) {
		return (TextView) v.findViewById(R.id.message_popup_info);
	}

	public static View getPopupCloseView(WeShopMessageHistroyListView v) {
		return v.findViewById(R.id.message_popup_close);
	}

	public static View getPopupArrowView(WeShopMessageHistroyListView v) {
		return v.findViewById(R.id.message_popup_arrow);
	}
}
