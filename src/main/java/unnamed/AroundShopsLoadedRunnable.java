/*
 * Applies a loaded page of nearby shops on the list's thread. AroundShopsLoader posts it after
 * each request that does not throw. It clears the loading flag first. On success it copies the
 * page info and appends the page's shops to the shared list. It then creates and attaches the
 * adapter on the first load, or refreshes it later, and shows or hides "load more". On failure it
 * shows the status message, and the list stays as it was.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundShopsLoadedRunnable implements Runnable {
	private WeShopAroundView view;

	public AroundShopsLoadedRunnable(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// 这个位置更新主Layout
		ApiClient.logDebug("ZhuiDebug",
				"aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
		// The load is over, whether it succeeded or not.
		WeShopAroundView.setLoading(this.view, false);

		// The loading flag is already cleared here, so a later scroll can request the next page
		// even after a failure.
		if(WeShopAroundView.getShopsResult(this.view).status.success){
			// Page info is applied only when present, unlike in the loader.
			if(WeShopAroundView.getShopsResult(this.view).pageInfo != null){
				WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getShopsResult(this.view).pageInfo.currentPage);
				WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getShopsResult(this.view).pageInfo.totalPages);
			}
			for (int i = 0; i < WeShopAroundView.getShopsResult(this.view).shops.size(); i++) { // 逐条加入队列
				// Shops are appended, not replaced. Callers that start a new search clear the list
				// before loading.
				WeShopAroundView.getShops(this.view).add(
						WeShopAroundView.getShopsResult(this.view).shops.get(i));
			}

			// 如果是第一次显示，新建Adapter
			if(WeShopAroundView.getAdapter(this.view) == null){
				// The scroll listener serves as the adapter's ListPager data source.
				WeShopAroundView.setAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.getActivity(this.view),
						WeShopAroundView.getScrollListener(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getListView(this.view)));
				WeShopAroundView.getListView(this.view).setAdapter(
						WeShopAroundView.getAdapter(this.view));
			}
			// 若非第一页显示就直接更新.
			else
				WeShopAroundView.getAdapter(this.view).notifyDataSetChanged();
			// The result's more flag decides whether the load-more control shows.
			WeShopAroundView.getActivity(this.view).showLoadMore(
					WeShopAroundView.getShopsResult(this.view).more);
		}
		else
			WeShopAroundView.showMessage(this.view, WeShopAroundView.getActivity(this.view),
					WeShopAroundView.getShopsResult(this.view).status.message);
	}

}
