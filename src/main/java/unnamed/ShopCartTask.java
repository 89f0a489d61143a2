/*
 * Loads the shopping cart in the background while a loading dialog is shown, from construction
 * until onPostExecute. On success the cart either goes as an extra to a new BaseActivity or, for a
 * negative mode, fills a cart view added to the given container. A null result or an unsuccessful
 * status shows an alert instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask {
	private Context context;
	private ShopCartResponse cartInfo;
	private ActionItem actionItem;
	private InnerItem innerItem;

	/**
	 * Mode 0 starts the page and mode 1 starts it for a result. A negative mode renders it inline
	 * using containLayout and lp; any other positive value starts nothing. The constructor shows a
	 * dialog, so it must run on the UI thread.
	 */
	public ShopCartTask(Context context, ActionItem actionItem, int mode,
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

	private ShopCartResponse loadShopCart() {
		try {
			// The call takes no action parameter; the cart depends only on the context.
			cartInfo = ApiClient.getShopCart(this.context);
		} catch (Exception e) {
			// A failure leaves cartInfo null, and onPostExecute then shows the load-failed text.
			e.printStackTrace();
		}
		return cartInfo;
	}

	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected Object doInBackground(Object[] params) {
		return loadShopCart();
	}

	protected void onPostExecute(Object result) {
		ShopCartResponse shopCartResponse = (ShopCartResponse) result;
		if (shopCartResponse != null) {
			if (shopCartResponse.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// cartInfo is the same object as shopCartResponse, passed under the key
					// ShopCartListInfo.
					intent.putExtra("ShopCartListInfo", cartInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// FLAG_ACTIVITY_NO_HISTORY: the cart page is not kept on the back stack.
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
					WeShopCartView detailView = new WeShopCartView(context);
					detailView.setLayoutParams(layoutParams);
					// In inline mode the context is cast to BaseActivity, so it must be one here.
					detailView.setData((BaseActivity) this.context, cartInfo);
					container.addView(detailView);
				}
			} else {
				AlertUtil.showAlert((Activity) this.context,
						shopCartResponse.status.message, shopCartResponse.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		// The dialog is dismissed on every path that reaches here.
		loadingDialog.dismiss();
		super.onPostExecute(shopCartResponse);
	}
}
