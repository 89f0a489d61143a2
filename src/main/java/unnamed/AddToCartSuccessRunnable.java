/*
 * Runs on the UI thread after an add-to-cart that succeeded with a positive count. It toasts the
 * success string and shows the cart-count view with the returned count. It then stores that count
 * in MyApplication.cartCount and closes the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {
	private AddToCartRunnable parent;
	private AddToCartResult result;

	AddToCartSuccessRunnable(AddToCartRunnable parent, AddToCartResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(parent.listener.detailView), WeShopDetailPageView.getActivity(parent.listener.detailView).getResources().getString(R.string.add_cart_success),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountView(parent.listener.detailView).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getCartCountView(parent.listener.detailView).setText(result.count + "");
		// The count is kept in an application-wide static, so it outlives this detail view.
		MyApplication.cartCount = result.count;
		WeShopDetailPageView.getLoadingDialog(parent.listener.detailView).dismiss();
	}
}
