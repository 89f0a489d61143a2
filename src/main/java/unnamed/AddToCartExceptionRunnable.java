/*
 * Shows the message of an exception thrown during the add-to-cart request as a short toast.
 * AddToCartRunnable posts it to the detail view's UI handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class AddToCartExceptionRunnable implements Runnable {
	private AddToCartRunnable parent;
	private Exception e;

	AddToCartExceptionRunnable(AddToCartRunnable parent, Exception e) {
		this.parent = parent;
		this.e = e;
	}

	@Override
	public void run() {
		// String.valueOf turns a null exception message into the text "null" instead of throwing.
		Toast.makeText(WeShopDetailPageView.getActivity(parent.listener.detailView), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
