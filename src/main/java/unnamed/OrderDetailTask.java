/*
 * Fetches one order's detail for the action's parameter in the background while a loading dialog
 * is shown, from construction until onPostExecute. On success the detail either goes as an extra
 * to a new BaseActivity or, for a negative mode, fills an order detail page that is added to the
 * given container. A null result or an unsuccessful status ends in an alert.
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
import cn.zhui.client3767042.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask {
	private Context context;
	private OrderDetailResponse orderDetail;
	private ActionItem actionItem;
	private InnerItem innerItem;

	/**
	 * Mode 0 starts the page and mode 1 starts it for a result. A negative mode renders it inline
	 * using containLayout and lp; any other positive value starts nothing. The constructor shows a
	 * dialog, so it must run on the UI thread.
	 */
	public OrderDetailTask(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative containLayout, RelativeLayout.LayoutParams lp) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		container = containLayout;
		layoutParams = lp;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private OrderDetailResponse loadOrderDetail() {
		try {
			orderDetail = ApiClient.getOrderDetail(this.context, this.actionItem.actionParam);
		} catch (Exception e) {
			// A failed fetch leaves orderDetail null, and onPostExecute shows the generic
			// load-failed text.
			e.printStackTrace();
		}
		return orderDetail;
	}

	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected Object doInBackground(Object[] params) {
		return loadOrderDetail();
	}

	protected void onPostExecute(Object obj) {
		OrderDetailResponse detailResponse = (OrderDetailResponse) obj;
		if (detailResponse != null) {
			if (detailResponse.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// orderDetail is the same object as detailResponse, placed in the intent so
					// the opened page can read it by this key.
					intent.putExtra("OrderDetailInfo", orderDetail);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// The opened page is not kept on the back stack. setFlags replaces any flags
					// already set.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopOrderDetailPage detailView = new WeShopOrderDetailPage(
							context);
					detailView.setLayoutParams(layoutParams);
					// The context is cast to BaseActivity here and in the status alert, so it must
					// be one on these paths.
					detailView.setData((BaseActivity) this.context, orderDetail);
					container.addView(detailView);
				}
			} else {
				AlertUtil.showAlert((BaseActivity) context, detailResponse.status.message,
						detailResponse.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		// The dialog is dismissed on every path that reaches here.
		loadingDialog.dismiss();
		super.onPostExecute(detailResponse);
	}
}
