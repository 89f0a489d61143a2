/*
 * Runnable that fetches the first page of the friend feed. It stores the server's page index and
 * page count on the view and sets the loader's finished flag. It then posts
 * FriendDynamicFirstPageTask with the page to the view's handler. The request runs on whichever
 * thread runs this task, while the list update runs on the handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopFriendDynamicView;

/**
 * 好友动态首页加载任务类。
 */
public final class FriendDynamicFirstPageLoadTask implements Runnable {
    final WeShopFriendDynamicView view;

    public FriendDynamicFirstPageLoadTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    /** 线程主方法。*/
    public final void run() {
        try {
            // Always requests page 1 with 20 items.
            FriendDynamicPage page = ApiClient.getFriendDynamic(this.view.getContext(), 1, 20);
            if (page.result.success) {
                // Page 1 with pageCount 3 leaves finished false, so more pages can load; page 1
                // with pageCount 1 sets it true.
                WeShopFriendDynamicView.setPageIndex(this.view, page.paging.page);
                WeShopFriendDynamicView.setPageCount(this.view, page.paging.pageCount);
                // Loading is marked finished when the server's page equals its page count.
                if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getLoader(this.view).finished = true;
                } else {
                    WeShopFriendDynamicView.getLoader(this.view).finished = false;
                }
                // The list is updated on the handler after 2000 ms. A failed or throwing request
                // posts nothing.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicFirstPageTask(this, page), 2000);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
