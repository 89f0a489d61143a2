/*
 * Shows the server's status message from a failed add-to-cart reply as a short toast.
 * AddToCartRunnable posts it to the detail view's UI handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable {
	private AddToCartRunnable parent;
	private AddToCartResult result;

	AddToCartErrorRunnable(AddToCartRunnable parent, AddToCartResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(parent.listener.detailView), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
