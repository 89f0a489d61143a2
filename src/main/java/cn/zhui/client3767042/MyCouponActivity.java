/*
 * showPage builds the list page and queues the first load. CouponPageLoadTask and CouponLoadTask
 * run on plain threads and report back through the handler, which calls static helpers such as
 * updateList. The tasks share currentPage, pageCount, coupons, filteredCoupons and response with
 * this activity only through the static getters and setters. listView.isLastPage decides whether
 * the footer may fetch more pages.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhui.client3767042.component.XListView;

import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponReloadRunnable;
import unnamed.CouponDrawnOkClickListener;
import unnamed.CouponRedeemCancelClickListener;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons: the user's coupons, 20 a page (the list's footer loads the next page), or only the
 * received ones that await an answer (ft=-2); a code redeems a coupon. Loads run on threads and
 * post their results to the handler.
 */
public class MyCouponActivity extends BaseActivity implements LoadCallback, View.OnClickListener {
	private Handler handler;
	private Dialog progressDialog;
	private XListView listView;
	private View emptyView;
	private Button filterButton;
	private CouponListAdapter adapter;
	private List<CouponItem> coupons = new ArrayList<CouponItem>();
	private List<CouponItem> filteredCoupons;
	/**
	 * Counts from 1. updateList treats any page above 1 as an addition to the adapter that already
	 * exists.
	 */
	private int currentPage = 1;
	private int pageCount;
	private CouponListResponse response;
	/** true while the list shows only the received coupons that await an answer */
	private boolean filtered;

	@Override
	protected void showPage() {
		// Created before anything is queued, because the reload posted at the end of showPage runs
		// through it.
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		View page = getLayoutInflater().inflate(R.layout.my_coupon, null);
		listView = (XListView) page.findViewById(R.id.my_coupon_list);
		emptyView = page.findViewById(R.id.my_coupon_empty);
		filterButton = (Button) page.findViewById(R.id.my_coupon_filter);
		filterButton.setOnClickListener(this);
		page.findViewById(R.id.my_coupon_redeem).setOnClickListener(this);
		TextView hint = new TextView(this);
		hint.setText(R.string.my_coupon_hint);
		hint.setPadding(16, 8, 16, 8);
		// Not selectable. As a header it sits ahead of the coupons, so list positions and adapter
		// positions differ.
		listView.addHeaderView(hint, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setLoadCallback(this);
		addPage(page);
		// Posted rather than called, so the first load starts only after showPage has returned and
		// the page has been added.
		handler.post(new CouponReloadRunnable(this));
	}

	/** The redeem button opens the code dialog; the filter button switches the list. */
	public void onClick(View v) {
		if (v.getId() == R.id.my_coupon_redeem) {
			Dialog dialog = new Dialog(this);
			dialog.setTitle(R.string.my_coupon_redeem);
			dialog.setContentView(R.layout.my_coupon_redeem);
			EditText input = (EditText) dialog.findViewById(R.id.my_coupon_code);
			dialog.findViewById(R.id.my_coupon_redeem_ok).setOnClickListener(new CouponRedeemClickListener(this, input, dialog));
			dialog.findViewById(R.id.my_coupon_redeem_cancel).setOnClickListener(new CouponRedeemCancelClickListener(this, dialog));
			dialog.show();
		} else {
			// Each tap flips the mode. The button then names the other mode, the one that the next
			// tap switches to.
			filtered = !filtered;
			filterButton.setText(filtered ? R.string.my_coupon_filter_all : R.string.my_coupon_filter_pending);
			refreshList(this);
		}
	}

	/** The footer asks for the next page; the filtered list has one page only. */
	public void onLoad() {
		// When isLastPage is set, the footer's spinner is stopped and no thread is started.
		if (listView.isLastPage) {
			listView.stopLoadMore();
			return;
		}
		// The counter goes up before the thread starts. From page 2 on, updateList only notifies
		// the adapter it already has.
		currentPage++;
		new Thread(new CouponPageLoadTask(this)).start();
	}

	/** Page 1 again, of the whole list. */
	public static void reloadCoupons(MyCouponActivity a) {
		// Resetting to page 1 makes the next updateList build a new adapter over coupons instead
		// of notifying the old one.
		a.currentPage = 1;
		new Thread(new CouponPageLoadTask(a)).start();
	}

	/** Loads again the list now shown. */
	public static void refreshList(MyCouponActivity a) {
		if (a.filtered) {
			// Marked as the last page first, so a footer load during or after this fetch cannot
			// start paging the filtered list.
			a.listView.isLastPage = true;
			new Thread(new CouponLoadTask(a)).start();
		} else {
			reloadCoupons(a);
		}
	}

	/** Shows the paged coupons after a page came in. */
	public static void updateList(MyCouponActivity a) {
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// For example, after reloadCoupons currentPage is 1, so a fresh adapter is set over the
		// current coupons list. After onLoad has raised it to 3, the existing adapter is only
		// notified, and that shows new items only if they were added to the same list object the
		// adapter holds.
		if (a.currentPage > 1 && a.adapter != null)
			a.adapter.notifyDataSetChanged();
		else
			a.listView.setAdapter(a.adapter = new CouponListAdapter(a, a, a.coupons));
		a.listView.stopLoadMore();
	}

	public static void drawCoupon(MyCouponActivity a, String key) {
		// The progress dialog is shown here and left open; it stays up until code that the draw
		// task reports to dismisses it.
		a.progressDialog.show();
		new Thread(new CouponDrawTask(a, key)).start();
	}

	/** Shows the coupon a code gave; its button closes and loads the list again. */
	public static void onCouponDrawn(MyCouponActivity a, CouponItem coupon) {
		// coupon.name fills the dialog's only text; nothing else of the coupon is shown.
		Dialog dialog = new Dialog(a);
		dialog.setTitle(R.string.my_coupon_drawn);
		dialog.setContentView(R.layout.my_coupon_drawn);
		((TextView) dialog.findViewById(R.id.my_coupon_drawn_name)).setText(coupon.name);
		dialog.findViewById(R.id.my_coupon_drawn_ok).setOnClickListener(new CouponDrawnOkClickListener(a, dialog));
		dialog.show();
	}

	public static Activity getContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity a) {
		return a.progressDialog;
	}

	public static XListView getListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}

	public static List<CouponItem> getCoupons(MyCouponActivity a) {
		return a.coupons;
	}

	public static void setCoupons(MyCouponActivity a, List<CouponItem> coupons) {
		a.coupons = coupons;
	}

	public static List<CouponItem> getFilteredCoupons(MyCouponActivity a) {
		return a.filteredCoupons;
	}

	public static void setFilteredCoupons(MyCouponActivity a, List<CouponItem> coupons) {
		a.filteredCoupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity a, int page) {
		a.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity a) {
		return a.pageCount;
	}

	public static void setPageCount(MyCouponActivity a, int count) {
		a.pageCount = count;
	}

	public static CouponListResponse getResponse(MyCouponActivity a) {
		return a.response;
	}

	public static void setResponse(MyCouponActivity a, CouponListResponse response) {
		a.response = response;
	}
}
