/*
 * Applies a later page of friend updates on the view's handler: it appends the page's items to the
 * view's list, points the adapter at that list, refreshes it and updates the empty state.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopFriendDynamicView;

/**
 * 追加好友动态任务类。
 */
final class FriendDynamicAppendTask implements Runnable {
    private FriendDynamicPageLoadTask parent;

    private FriendDynamicPage page;

    FriendDynamicAppendTask(FriendDynamicPageLoadTask task, FriendDynamicPage pageData) {
        this.parent = task;
        this.page = pageData;
    }

    @Override
    public final void run() {
        // An empty page adds nothing, but the adapter is still refreshed and the empty state is
        // rechecked.
        if (this.page.items.size() > 0) {
            WeShopFriendDynamicView.getItems(this.parent.view).addAll(this.page.items);
        }

        WeShopFriendDynamicView.getAdapter(this.parent.view).items = WeShopFriendDynamicView.getItems(this.parent.view);
        WeShopFriendDynamicView.getAdapter(this.parent.view).notifyDataSetChanged();
        WeShopFriendDynamicView.updateEmptyState(this.parent.view);
    }
}
