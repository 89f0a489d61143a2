/*
 * Scroll listener that starts loading older messages when three things hold: the first visible row
 * is the top one, the current page is below the total page count, and no load is running.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * 消息列表滚动控制类。
 */
public final class HistoryScrollListener implements AbsListView.OnScrollListener {
    private WeShopMessageHistroyListView view;

    /** 构造。 */
    public HistoryScrollListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (WeShopMessageHistroyListView.getCurrentPage(this.view) < WeShopMessageHistroyListView.getTotalPages(this.view)
            && !WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
            // Loading is flagged before the thread starts, so scroll events that arrive meanwhile
            // fail the check and do not start a second load.
            WeShopMessageHistroyListView.startLoading(this.view);
            new Thread(WeShopMessageHistroyListView.getLoadTask(this.view)).start();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // nothing
    }
}
