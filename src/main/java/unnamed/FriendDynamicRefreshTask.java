/*
 * Runnable that only asks the friend update view to update its empty state.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopFriendDynamicView;

/**
 * 刷新空视图任务类。
 */
public final class FriendDynamicRefreshTask implements Runnable {
    private WeShopFriendDynamicView view;

    public FriendDynamicRefreshTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.updateEmptyState(this.view);
    }
}
