/*
 * Loads the user's orders for the action's parameter in the background while a loading dialog is
 * shown. The constructor also chooses a hint string from the parameter's order state. On success
 * onPostExecute either opens BaseActivity with the orders, the action fields and the hint as
 * extras, or, for a negative mode, fills an order list view with the orders, the hint and the raw
 * parameter, then adds it to the container. A null result or an unsuccessful status shows an
 * alert.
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
import cn.zhui.client3767042.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask {
	private Context context;
	private MyOrderResponse myOrders;
	private String hintText = null;
	private ActionItem actionItem;
	private InnerItem innerItem;

	/**
	 * Mode 0 starts the page and mode 1 starts it for a result. A negative mode renders it inline;
	 * any other positive value starts nothing. Construction must happen on the UI thread because
	 * it shows a dialog.
	 */
	public MyOrderTask(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative containLayout, RelativeLayout.LayoutParams lp) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		container = containLayout;
		layoutParams = lp;
		// A null or empty parameter skips the switch and leaves hintText null, and that null is
		// still passed on as the hint.
		if ((actionItem.actionParam != null) && (!actionItem.actionParam.equals(""))) {
			// the last character of the action parameter selects the order state
			int orderState = Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam
					.length() - 1));
			// Because the substring is one character, it must be a digit, or parseInt throws
			// NumberFormatException from the constructor. For example, a parameter ending in "=5"
			// picks the unreceived hint, while a final 7 or 0 falls to the "none" hint.
			switch (orderState) {
			case 3:
				hintText = context.getResources().getString(R.string.order_hint_unpaid);
				break;
			case 4:
				hintText = context.getResources().getString(R.string.order_hint_unshipped);
				break;
			case 5:
				hintText = context.getResources().getString(R.string.order_hint_unreceived);
				break;
			case 6:
				hintText = context.getResources().getString(R.string.order_hint_refund);
				break;
			case 8:
				hintText = context.getResources().getString(R.string.order_hint_uncommented);
				break;
			default:
				hintText = context.getResources().getString(R.string.order_hint_none);
				break;
			}
		}
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private MyOrderResponse loadMyOrders() {
		try {
			// Passes 20 and 1 as the paging arguments; this order differs from the goods list
			// call.
			myOrders = ApiClient.getMyOrders(this.context, this.actionItem.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a failure this is null, which onPostExecute reports as a load failure.
		return myOrders;
	}

	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected Object doInBackground(Object[] params) {
		return loadMyOrders();
	}

	protected void onPostExecute(Object result) {
		MyOrderResponse myOrderResponse = (MyOrderResponse) result;
		if (myOrderResponse != null) {
			if (myOrderResponse.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Order", myOrders);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// The hint travels under the key hintStr and may be null.
					intent.putExtra("hintStr", hintText);
					if (!actionItem.keepInHistory) {
						// setFlags replaces any flags already set.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopMyOrderView detailView = new WeShopMyOrderView(
							context);
					detailView.setLayoutParams(layoutParams);
					// The inline view receives the same hint and the unparsed action parameter.
					detailView.setData((BaseActivity) this.context, myOrders,
							hintText, actionItem.actionParam);
					container.addView(detailView);
				}
			} else {
				// The status is read from myOrders, which is the same object as myOrderResponse.
				AlertUtil.showAlert((BaseActivity) this.context,
						myOrders.status.message, myOrders.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		// The dialog is dismissed once, on every path that reaches here.
		loadingDialog.dismiss();
		super.onPostExecute(myOrderResponse);
	}
}
