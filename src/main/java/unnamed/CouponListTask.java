/*
 * Loads a goods list for the action's parameter while a loading dialog is shown, from construction
 * until onPostExecute. On success the list is either passed to a new BaseActivity as an extra or,
 * when mode is negative, drawn in place by a list view added to the given container. A null result
 * or an unsuccessful status shows an alert instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.MListView;

public final class CouponListTask extends AsyncTask {
	private Context context;
	private CouponResponse couponList;
	private ActionItem actionItem;
	private InnerItem innerItem;

	/**
	 * Mode 0 starts the page, mode 1 starts it for a result, and a negative mode renders it
	 * inline. Any other positive value builds the intent but starts nothing. The constructor shows
	 * a dialog, so it must run on the UI thread.
	 */
	public CouponListTask(Context context, ActionItem actionItem,
			int mode, InnerItem innerItem, LayoutRelative containLayout,
			RelativeLayout.LayoutParams lp) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		container = containLayout;
		layoutParams = lp;

		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private CouponResponse loadCoupons() {
		try {
			// Passes 1 and 20 as the paging arguments.
			couponList = ApiClient.getGoodsList(this.context, this.actionItem.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			this.loadingDialog.dismiss();
		}
		return couponList;
	}

	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected Object doInBackground(Object[] params) {
		return loadCoupons();
	}

	protected void onPostExecute(Object result) {
		CouponResponse couponResponse = (CouponResponse) result;
		if (couponList != null) {
			if (couponList.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("useCouponList", couponList);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// setFlags replaces any flags already set.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// The activity that started the page can recognise its reply in
					// onActivityResult by request code 60234.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					// In inline mode the context is cast to BaseActivity, so it must be one. The
					// container and layout params are only used on this path.
					MListView detailView = new MListView(context);
					detailView.setLayoutParams(layoutParams);
					detailView.setData((BaseActivity) this.context, actionItem,
							couponList);
					container.addView(detailView);
				}
			} else {
				AlertUtil.showAlert((Activity) this.context,
						couponList.status.message, couponList.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		// The dialog is dismissed on every path that reaches here, after any alert or page start.
		loadingDialog.dismiss();
		super.onPostExecute(couponResponse);
	}

}
