/*
 * UI-thread step for a failed detail load: it shows the action dialog for the failed response,
 * using the detail view's activity.
 */
package unnamed;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class LoadResultPoster implements Runnable {
	private DetailLoadTask parent;
    private ActionData item;

    LoadResultPoster(DetailLoadTask parent, ActionData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void run() {
        parent.view.showActionDialog(CommodityDetailPageView.getActivity(parent.view), item);
    }
}
