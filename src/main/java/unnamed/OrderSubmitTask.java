/*
 * Sends an order confirmation request built from the action's parameter in the background, behind
 * a loading dialog. onPostExecute then opens BaseActivity with the returned order info and the
 * action fields as extras, or, for a negative mode, fills an order submit view and adds it to the
 * given container. A null result or an unsuccessful status shows an alert.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private InnerItem innerItem;

	/**
	 * Mode 0 starts the page and mode 1 starts it for a result. A negative mode renders it inline
	 * using containLayout and lp; any other positive value starts nothing. Construction must
	 * happen on the UI thread because it shows a dialog.
	 */
	public OrderSubmitTask(Context context, ActionItem actionItem, int mode,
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

	private OrderSubmitResponse submitOrder() {
		try {
			// The action parameter goes right after "?", and the common parameters follow it with
			// nothing in between. Any separator between the two must therefore come from the
			// strings themselves.
			String url = ServerConfig.getServerUrl(this.context, "") + "/weshop/order/WsOrderConfirm" + "."
					+ ServerConfig.scriptExtension + "?" + this.actionItem.actionParam + ServerConfig.getCommonParams(this.context);
			orderInfo = new OrderSubmitResponse(
					HttpClient.request(this.context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderInfo;
	}

	private OrderSubmitResponse orderInfo;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected Object doInBackground(Object[] params) {
		return submitOrder();
	}

	protected void onPostExecute(Object result) {
		OrderSubmitResponse orderSubmitResponse = (OrderSubmitResponse) result;
		if (orderSubmitResponse != null) {
			if (orderSubmitResponse.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// orderInfo is the same object as the result checked above and is carried
					// under the key WsOrderInfo.
					intent.putExtra("WsOrderInfo", orderInfo);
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
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopOrderSubmitView orderView = new WeShopOrderSubmitView(
							context);
					orderView.setLayoutParams(layoutParams);
					// In inline mode the context is cast to BaseActivity, so it must be one here.
					orderView.setData((BaseActivity) this.context, orderInfo);
					container.addView(orderView);
				}
			} else {
				AlertUtil.showAlert((Activity) this.context,
						orderSubmitResponse.status.message,
						orderSubmitResponse.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		// The dialog is dismissed on every path, after the page start, the inline view or the
		// alert.
		loadingDialog.dismiss();
		super.onPostExecute(orderSubmitResponse);
	}
}
