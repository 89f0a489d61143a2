/*
 * Runnable whose only work is calling the view's refreshData. It runs on whichever thread the
 * caller uses.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {

    private WeShopPersonalCenterView view;

    public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.refreshData(this.view);
    }
}
