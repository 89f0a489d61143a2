/*
 * Loads the next page when the user scrolls to the bottom. That needs all four: the content
 * overflows the screen, the last visible row is the last item, more pages exist and no load is
 * running. For example, first 12 plus visible 8 with total 20 triggers a load.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements ScrollListener {

	private WeShopMessageLastListView listView;
	
	public MessageLastScrollListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount) {
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				if (WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView.getPageCount(listView)) {
					if (!WeShopMessageLastListView.isLoading(listView)) {
						// Loading is set before the thread starts, so repeated scroll callbacks
						// during the fetch start no second load.
						WeShopMessageLastListView.setLoading(listView, true);
						WeShopMessageLastListView.nextPage(listView);
						WeShopMessageLastListView.getFooterView(listView).setVisibility(View.VISIBLE);
						new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
					}
				}
			}
		}
	}
}
