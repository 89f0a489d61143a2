/*
 * Fetches the shopping cart count in the background. doInBackground requests a cart summary URL
 * and wraps the reply. onPostExecute then runs on the UI thread, stores the count in the
 * application-wide cartCount, and either updates a count badge or refreshes an adapter. A null
 * result or an unsuccessful status shows an alert on the context, which is cast to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;

public final class CartCountTask extends AsyncTask {
	private Context context;
	private TextView countView;
	private ListDataAdapter adapter;
	/**
	 * When true, the badge is hidden even when the count is positive; only the stored count
	 * changes.
	 */
	private boolean hideIfEmpty = false;
	private CartCountResponse cartSummary;

	public CartCountTask(Context context, TextView countView,
			ListDataAdapter adapter, boolean hideIfEmpty) {
		this.context = context;
		this.countView = countView;
		this.adapter = adapter;
		this.hideIfEmpty = hideIfEmpty;
	}

	private CartCountResponse loadCartCount() {
		try {
			// The URL is the server base, then the cart list script with the configured extension,
			// then "?" and the common parameters.
			String url = ServerConfig.getServerUrl(this.context, "")
					+ "/weshop/order/WsShopCartListSimple" + "."
					+ ServerConfig.scriptExtension + "?" + ServerConfig.getCommonParams(this.context);
			cartSummary = new CartCountResponse(
					HttpClient.request(this.context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartSummary;
	}

	protected Object doInBackground(Object[] params) {
		return loadCartCount();
	}

	protected void onPostExecute(Object obj) {
		CartCountResponse cartCountResponse = (CartCountResponse) obj;
		if (cartCountResponse != null) {
			if (cartCountResponse.status.success) {
				MyApplication.cartCount = cartSummary.count;
				// The badge is only changed when no adapter was given. When an adapter is given,
				// it is refreshed instead.
				if (countView != null && adapter == null) {
					if (cartSummary.count > 0) {
						if (hideIfEmpty) {
							countView.setVisibility(View.GONE);
						} else {
							countView.setVisibility(View.VISIBLE);
						}
						countView.setText(cartSummary.count + "");
					} else {
						countView.setVisibility(View.GONE);
					}
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				AlertUtil.showAlert((Activity) this.context,
						cartCountResponse.status.message,
						cartCountResponse.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		super.onPostExecute(cartCountResponse);
	}
}
