/*
 * Applies a freshly loaded first page of friend updates: it resets the view's page index to 1,
 * empties the current list, hands the page's items to replaceItems, rebinds and refreshes the
 * adapter, and then updates the empty state.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopFriendDynamicView;

/**
 * 加载好友动态首页任务类。
 */
final class FriendDynamicFirstPageTask implements Runnable {
    private FriendDynamicFirstPageLoadTask parent;

    private FriendDynamicPage page;

    FriendDynamicFirstPageTask(FriendDynamicFirstPageLoadTask task, FriendDynamicPage pageData) {
        this.parent = task;
        this.page = pageData;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.setPageIndex(this.parent.view, 1);

        WeShopFriendDynamicView.getItems(this.parent.view).clear();
        WeShopFriendDynamicView.replaceItems(this.parent.view, this.page.items);

        WeShopFriendDynamicView.getAdapter(this.parent.view).items = WeShopFriendDynamicView.getItems(this.parent.view);
        WeShopFriendDynamicView.getAdapter(this.parent.view).notifyDataSetChanged();
        WeShopFriendDynamicView.updateEmptyState(this.parent.view);
    }
}
