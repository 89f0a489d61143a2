/*
 * Which branch runs depends only on isPanelHidden at the moment of the tap. The worker thread
 * receives this listener, so it reaches the detail page through the detailView field.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * When the SKU panel is hidden, this shows and animates it. Otherwise it sends an
 * add-to-cart request on a new thread.
 */
public final class AddToCartClickListener implements View.OnClickListener {

	/**
	 * Left package-visible, so code in this package that holds the listener, such as the runnable
	 * it starts, can reach the page view.
	 */
	final WeShopDetailPageView detailView;

	public AddToCartClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		if (WeShopDetailPageView.isPanelHidden(detailView)) {
			WeShopDetailPageView.getSkuPanel(detailView).setVisibility(View.VISIBLE);
			// setRotation exists only from Honeycomb on, so older devices keep the arrow
			// unrotated.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getArrowView(detailView).setRotation(180f);
			}
			// ExpandAnimTask receives two integers: the panel's current height, made non-negative
			// by Math.abs, and the constant 15.
			new ExpandAnimTask(detailView).execute(new Integer[]{Math.abs(WeShopDetailPageView.getSkuPanel(detailView).getHeight()), 15});
		} else {
			// The request runs off the UI thread, and the worker dismisses this dialog on every
			// path.
			WeShopDetailPageView.getLoadingDialog(detailView).show();
			Thread addThread = new Thread(new AddToCartRunnable(this));
			addThread.start();
		}
	}
}
