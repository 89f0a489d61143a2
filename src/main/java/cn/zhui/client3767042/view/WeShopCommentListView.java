/*
 * Lists a shop's comments and lets the user post one, building its whole UI in code: a sort
 * button, the list taking the remaining height, and an edit box with a send button. Loads and
 * posts run on new threads (CommentListLoader, CommentLoadTask, CommentSubmitTask,
 * RefreshCommentsRunnable) that read and change the paging, filter and reply state held here
 * through the static accessors. Those threads hand results back by posting to handler. The view is
 * the list's LoadCallback, so onLoad fires for the footer. bind must run before anything else; the
 * constructor only sets the orientation.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LabeledImageButton;
import cn.zhui.client3767042.component.XListView;

import unnamed.ActionItem;
import unnamed.AppendCommentsRunnable;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.CommentListLoader;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentSubmitTask;
import unnamed.CommentErrorDismissListener;
import unnamed.ImageUtils;
import unnamed.ListPager;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.RefreshCommentsRunnable;

import java.util.ArrayList;

/**
 * A shop's comments, 20 a page (a tap on the footer loads the next): the sort button switches
 * between all comments and the user's own, the box below posts a comment or a reply. Action type
 * 222 lists them with their approvals (a tap approves), any other type with reply buttons.
 * The action's param is "&ShopID=<shop>&UserID=<owner>".
 */
public class WeShopCommentListView extends LinearLayout implements LoadCallback {
	/** what the list shows: the action's type and the shop */
	public static final class Request {
		/**
		 * Filled by bind: the action's type as given, and the number after ShopID= in its param, 0
		 * if there is none.
		 */
		public int type;
		public long shopId;
	}

	private BaseActivity activity;
	private final Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * Final; bind fills its fields in place, so callers of request() keep seeing the same object.
	 */
	private final Request request = new Request();
	private ActionItem commentAction;
	private String baseQuery;
	private boolean selfOnly;
	private final ArrayList<Comment> comments = new ArrayList<Comment>();
	private CommentAdapter adapter;
	private XListView listView;
	/**
	 * Wraps no scroll listener; it is shared with the adapter built in bind.
	 */
	private final ListPager dataSource = new ListPager(null);
	private CommentPage commentPage;
	private int currentPage = 1;
	private int totalPages;
	/**
	 * True from refreshComments until the second runnable posted by refresh clears it.
	 */
	private boolean refreshing;
	/** a page is loading */
	private boolean loading;
	private ImageView sortButton;
	private EditText commentEditText;
	private InputMethodManager inputMethodManager;
	private String replyPrefix;
	private long replyToId;
	private long replyToUserId;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		commentAction = item;
		baseQuery = item.actionParam;
		request.type = item.actionType;
		// The param is split on "&" and its parts are matched without regard to case; substring(7)
		// skips the seven characters of "shopid=". For "&ShopID=12&UserID=3" the parts are "",
		// "ShopID=12" and "UserID=3", giving shopId 12. A repeated ShopID keeps the last one, and
		// a value that isn't a number throws NumberFormatException out of bind.
		for (String part : baseQuery.split("&"))
			if (part.toLowerCase().startsWith("shopid="))
				request.shopId = Long.parseLong(part.substring(7));
		// One dialog for the view's life, shown by the sort button.
		progressDialog = LoadingDialog.create(activity);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		sortButton = new LabeledImageButton(activity);
		sortButton.setImageResource(R.drawable.sort_to_bestcomment_btn);
		sortButton.setContentDescription(activity.getString(R.string.comment_sort));
		sortButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The dialog is shown on the UI thread before the worker starts.
				progressDialog.show();
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		});
		addView(sortButton);
		listView = new XListView(activity);
		listView.setLoadCallback(this);
		adapter = new CommentAdapter(this, activity, dataSource, comments);
		listView.setAdapter(adapter);
		// Height 0 with weight 1 gives the list all the height that the button and the box leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout box = new LinearLayout(activity);
		commentEditText = new EditText(activity);
		commentEditText.setBackgroundResource(R.drawable.comment_editor_bg);
		commentEditText.setHint(R.string.detail_comment_hint);
		// Width 0 with weight 1 lets the edit box fill the row beside the send button.
		box.addView(commentEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(activity);
		send.setText(R.string.detail_comment_send);
		send.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// When checkLogin returns false, no thread starts.
				if (ImageUtils.checkLogin(getActivity(WeShopCommentListView.this)))
					new Thread(new CommentSubmitTask(WeShopCommentListView.this)).start();
			}
		});
		box.addView(send);
		addView(box);
		// The first page loads at once, with currentPage still 1.
		new Thread(new CommentListLoader(this)).start();
	}

	/** The footer was tapped: the next page loads, unless one is loading. */
	public void onLoad() {
		// While a page is loading, a tap leaves currentPage alone, so no page is skipped; only
		// setLoading changes the flag.
		if (loading)
			return;
		// Raised before the thread starts, so the page number is already the next one when the
		// thread runs.
		currentPage++;
		new Thread(new CommentListLoader(this)).start();
	}

	/** A page arrived (on the loading thread): the list shows it and its footer is back. */
	public static void refresh(final WeShopCommentListView v) {
		// Both runnables go to the same handler and run in the order posted: the rows are added
		// first, then the footer's loading state ends.
		v.handler.post(new AppendCommentsRunnable(v));
		v.handler.post(new Runnable() {
			public void run() {
				v.refreshing = false;
				v.listView.stopLoadMore();
			}
		});
	}

	/** Loads the first page again; it replaces the rows shown. */
	public static void refreshComments(WeShopCommentListView v) {
		// Set before the thread starts, so the flag is already true while the page loads.
		v.refreshing = true;
		v.currentPage = 1;
		new Thread(new CommentListLoader(v)).start();
	}

	/** Loads the first page of the shop's comments again (after the user reviewed an order). */
	public static void getFirstPageCommentsByShopId(WeShopCommentListView v) {
		// Unlike refreshComments, this leaves refreshing as it is and uses
		// RefreshCommentsRunnable.
		v.currentPage = 1;
		new Thread(new RefreshCommentsRunnable(v)).start();
	}

	public static void showError(WeShopCommentListView v, BaseActivity activity, String message) {
		// The OK button's listener gets this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new CommentErrorDismissListener(v))
				.show();
	}

	public static BaseActivity getActivity(WeShopCommentListView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopCommentListView v) {
		return v.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView v) {
		return v.progressDialog;
	}

	public static Request request(WeShopCommentListView v) {
		return v.request;
	}

	/** the action of the list shown; its param is the query of the toggled list */
	public static ActionItem getCommentAction(WeShopCommentListView v) {
		return v.commentAction;
	}

	public static String getBaseQuery(WeShopCommentListView v) {
		return v.baseQuery;
	}

	public static boolean isSelfOnly(WeShopCommentListView v) {
		return v.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) {
		v.selfOnly = selfOnly;
	}

	public static ArrayList<Comment> getComments(WeShopCommentListView v) {
		return v.comments;
	}

	public static CommentAdapter getAdapter(WeShopCommentListView v) {
		return v.adapter;
	}

	public static void setCommentAdapter(WeShopCommentListView v, CommentAdapter adapter) {
		v.adapter = adapter;
	}

	public static XListView listView(WeShopCommentListView v) {
		return v.listView;
	}

	public static ListPager dataSource(WeShopCommentListView v) {
		return v.dataSource;
	}

	public static CommentPage commentPage(WeShopCommentListView v) {
		return v.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView v, CommentPage page) {
		v.commentPage = page;
	}

	public static int getCurrentPage(WeShopCommentListView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopCommentListView v, int page) {
		v.currentPage = page;
	}

	public static int getTotalPages(WeShopCommentListView v) {
		return v.totalPages;
	}

	public static void setTotalPages(WeShopCommentListView v, int pages) {
		v.totalPages = pages;
	}

	public static boolean isRefreshing(WeShopCommentListView v) {
		return v.refreshing;
	}

	public static void setLoading(WeShopCommentListView v, boolean loading) {
		v.loading = loading;
	}

	public static ImageView getSortButton(WeShopCommentListView v) {
		return v.sortButton;
	}

	public static EditText getCommentEditText(WeShopCommentListView v) {
		return v.commentEditText;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
		return v.inputMethodManager;
	}

	public static String getReplyPrefix(WeShopCommentListView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static long getReplyToId(WeShopCommentListView v) {
		return v.replyToId;
	}

	public static void setReplyToId(WeShopCommentListView v, long id) {
		v.replyToId = id;
	}

	public static long getReplyToUserId(WeShopCommentListView v) {
		return v.replyToUserId;
	}

	public static void setReplyToUserId(WeShopCommentListView v, long id) {
		v.replyToUserId = id;
	}
}
