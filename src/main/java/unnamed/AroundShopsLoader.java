/*
 * Fetches one page of nearby shops on a background thread, ten shops per page. It queries the
 * selected city's id, or 0 when no city is selected, along with the current keyword and page. The
 * result is stored on the view, then AroundShopsLoadedRunnable is posted to apply it.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundShopsLoader implements Runnable {
	private WeShopAroundView view;

	public AroundShopsLoader(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// 记录是否正在拉取新数据
		WeShopAroundView.setLoading(this.view, true);	
		try {
			if (WeShopAroundView.getSelectedCity(this.view) != null) {
				WeShopAroundView.setShopsResult(this.view, ApiClient.getAroundShops(WeShopAroundView.getActivity(this.view), WeShopAroundView.getSelectedCity(this.view).id,
						WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view),
						10));
			} else {
				WeShopAroundView.setShopsResult(this.view, ApiClient.getAroundShops(WeShopAroundView.getActivity(this.view), 0,
						WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view),
						10));
			}

			// 判断是否成功
			if (WeShopAroundView.getShopsResult(this.view).status.success) {
				// On success pageInfo is read without a null check. If it is null, the exception
				// lands in the catch, which clears the loading flag and posts nothing.
				WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getShopsResult(this.view).pageInfo.currentPage);
				WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getShopsResult(this.view).pageInfo.totalPages);
			}

			// Posted after both success and failure; the shops are added there, on the list's thread.
			// An exception skips it, ending the load here.
			WeShopAroundView.postShopsLoaded(this.view);
		} catch (Exception ex) {
			ex.printStackTrace();
			WeShopAroundView.setLoading(this.view, false);
		}
	}
}
