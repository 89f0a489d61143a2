/*
 * Hands the page currently stored on the detail view to the activity's handlePageData, the same
 * call DetailBindRunnable makes after binding.
 */
package unnamed;

import cn.zhui.client3767042.view.CommodityDetailPageView;

public final class DetailRefreshTask implements ActionCallback {
	private CommodityDetailPageView view;

    public DetailRefreshTask(CommodityDetailPageView view) {
        this.view = view;
    }

	@Override
	public final void onAction() {
        CommodityDetailPageView.getActivity(view).handlePageData(CommodityDetailPageView.getPage(view));
    }
}
