/*
 * Sends the add-to-cart request for the detail view's item, SKU and picked quantity, then routes
 * the outcome to the UI handler. A success with a positive count posts AddToCartSuccessRunnable, a
 * failed status posts AddToCartErrorRunnable, and any exception posts AddToCartExceptionRunnable.
 * The loading dialog is dismissed on every path.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable {
	final AddToCartClickListener listener;

	AddToCartRunnable(final AddToCartClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			BaseActivity activity = WeShopDetailPageView.getActivity(listener.detailView);
			long itemId = WeShopDetailPageView.getItemId(listener.detailView);
			long skuId = WeShopDetailPageView.getSkuId(listener.detailView);
			int quantity = WeShopDetailPageView.getQuantityPicker(listener.detailView).getSelectedValue();
			// The quantity comes from the picker, whose maximum is set by the spec listeners from
			// SKU stock, or 99999 when no SKU is chosen.
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsShopCartAdd." + ServerConfig.scriptExtension + "?ItemID=" + itemId
					+ "&SkuId=" + skuId + "&Num=" + quantity + ServerConfig.getCommonParams(activity);
			AddToCartResult result = new AddToCartResult(HttpClient.request(activity, url, 0, true, false));
			if (result.status.success) {
				// A success whose count is zero or less posts nothing, so no toast appears and the
				// cart badge is left as it was.
				if (result.count > 0) {
					WeShopDetailPageView.getUiHandler(listener.detailView).post(new AddToCartSuccessRunnable(this, result));
				}
			} else {
				WeShopDetailPageView.getUiHandler(listener.detailView).post(new AddToCartErrorRunnable(this, result));
			}
			// The dialog is dismissed here even when a success runnable is queued; that runnable
			// dismisses it again.
			WeShopDetailPageView.getLoadingDialog(listener.detailView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog is dismissed before the error toast is queued, so it does not stay open
			// after a failed request.
			WeShopDetailPageView.getLoadingDialog(listener.detailView).dismiss();
			WeShopDetailPageView.getUiHandler(listener.detailView).post(new AddToCartExceptionRunnable(this, e));
		}
	}
}
