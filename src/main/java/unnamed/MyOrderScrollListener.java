/*
 * Loads the next order page when scrolling reaches the bottom of an overflowing list. The first
 * visible index is remembered, so repeated callbacks at one position trigger only once. A load
 * also needs more pages and no running load; the load flag itself is not set here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements ScrollListener {

	private WeShopMyOrderView view;
	
	public MyOrderScrollListener(WeShopMyOrderView view) {
		this.view = view;
	}
	
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount) {
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				// For example, a second callback with first visible still 12 is ignored.
				if (firstVisibleItem != WeShopMyOrderView.getLastFirstVisible(view)) {
					WeShopMyOrderView.setLastFirstVisible(view, firstVisibleItem);
					if (WeShopMyOrderView.getPage(view) < WeShopMyOrderView.getPageCount(view)) {
						if (! WeShopMyOrderView.isLoading(view)) {
							WeShopMyOrderView.nextPage(view);
							WeShopMyOrderView.getFooterView(view).setVisibility(View.VISIBLE);
							new Thread(WeShopMyOrderView.getLoadTask(view)).start();
						}
					}
				}
			}
		}
	}
}
