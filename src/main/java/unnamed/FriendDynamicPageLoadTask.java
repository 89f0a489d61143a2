/*
 * Loads the next page of friend updates for the view: it asks for 20 items at the view's current
 * page index and stores the returned page number and page count. It marks the loader finished on
 * the last page and removes some items. The page then goes to FriendDynamicAppendTask through the
 * view's handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopFriendDynamicView;

/**
 * 好友动态分页加载任务类。
 */
public final class FriendDynamicPageLoadTask implements Runnable {
    final WeShopFriendDynamicView view;

    public FriendDynamicPageLoadTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    /** 线程主方法。*/
    public final void run() {
        try {
            FriendDynamicPage page = ApiClient.getFriendDynamic(this.view.getContext(),
                WeShopFriendDynamicView.getPageIndex(this.view), 20);
            if (page.result.success) {
                WeShopFriendDynamicView.setPageIndex(this.view, page.paging.page);
                WeShopFriendDynamicView.setPageCount(this.view, page.paging.pageCount);
                // The loader is finished only when the returned page equals the page count: page 3
                // of 3 sets it, while page 2 of 3 clears it.
                if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getLoader(this.view).finished = true;
                } else {
                    WeShopFriendDynamicView.getLoader(this.view).finished = false;
                }
                for (int i = 0; i < page.items.size(); i++) {
                    // Type 4 items without detail content are dropped, and i steps back so the
                    // item that shifts into index i is checked too.
                    if (page.items.get(i).type == 4 && page.items.get(i).detail.content == null) {
                        page.items.remove(i);
                        i--;
                    }
                }
                // The append runs 2000 ms later on the handler, not on this thread.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicAppendTask(this, page), 2000);
            }
        }
        catch (Exception e) {
            // An exception, like an unsuccessful result, posts nothing to the view.
            e.printStackTrace();
        }
    }
}
