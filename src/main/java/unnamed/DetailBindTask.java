/*
 * When called, starts loading the detail through CommodityDetailPageView.loadDetail, using the
 * view's own activity.
 */
package unnamed;

import cn.zhui.client3767042.view.CommodityDetailPageView;

public final class DetailBindTask implements LoadCallback {
	private CommodityDetailPageView view;

    public DetailBindTask(CommodityDetailPageView view) {
        this.view = view;
    }

	@Override
	public final void onLoad() {
        CommodityDetailPageView.loadDetail(view, CommodityDetailPageView.getActivity(view));
    }
}
