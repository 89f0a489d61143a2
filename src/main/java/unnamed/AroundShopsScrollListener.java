/*
 * Watches the nearby-shop list as it scrolls. It leaves the search box's edit state on any scroll,
 * and starts the next page once the last row comes into view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundShopsScrollListener implements ScrollListener {
	private WeShopAroundView view;
	
	public AroundShopsScrollListener(WeShopAroundView view){
		this.view = view;
	}

	@Override
	public void onScroll(int visibleItemIndex, int visibleItemCount, int totalItemCount) {
		ApiClient.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.view).getScrollState());
		// Any non-zero scroll state hides the cursor. The hint and search icon come back only when
		// the box is empty.
		if (WeShopAroundView.getScrollListener(this.view).getScrollState() > 0) {
			// 冲销搜索编辑框焦点，退出搜索编辑状态
			WeShopAroundView.getSearchEdit(this.view).setCursorVisible(false);
			if (WeShopAroundView.getSearchEdit(this.view).getText().toString().equals("")) {
				WeShopAroundView.getSearchEdit(this.view).setHint(R.string.weshoparoundview_hint_1);
				WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
			}
		}

		// The list must be longer than what is visible, and the last row must be on screen. For
		// example, first index 5 with 5 visible of 10 total passes.
		if (visibleItemCount < totalItemCount && visibleItemIndex + visibleItemCount == totalItemCount) { // 最后一个条目
			// The same first-visible index triggers a page load only once.
			if (visibleItemIndex != WeShopAroundView.getLastVisibleIndex(this.view)) {
				WeShopAroundView.setLastVisibleIndex(this.view, visibleItemIndex);

				// 如果是计算得到总页面小于当前页面，不用刷新，如果已经在刷新过程中，不用再刷新
				if (WeShopAroundView.getCurrentPage(this.view) < WeShopAroundView.getTotalPages(this.view) &&
						!WeShopAroundView.isLoading(this.view)) {

					WeShopAroundView.setFirstPage(this.view, false);
					// The page is advanced before the thread starts, so the loader requests the
					// new page.
					WeShopAroundView.nextPage(this.view);
					new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
				}

			}
		}
	}

}
