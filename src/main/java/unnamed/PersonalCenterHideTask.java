package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask
        implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterHideTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // GONE: the loading view is hidden and takes no layout space.
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
    }
}
