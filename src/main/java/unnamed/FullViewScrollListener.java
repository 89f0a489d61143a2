package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListFullView;

/**
 * List Scroll Listener
 */
public final class FullViewScrollListener implements ScrollListener {
    private CListFullView view;

    public FullViewScrollListener(CListFullView view) {
        this.view = view;
    }

    /**
     * Loads at most once per arrival at the bottom. Remembering the first visible index stops
     * repeated scroll events at the same position from starting another load.
     */
    @Override
    public final void onScroll(int firstVisibleCount, int visibleItemCount, int totalCount) {
        // Only when the list does not fit on the screen
        if (visibleItemCount < totalCount) {
            // Load Next Page If to Bottom
            if (firstVisibleCount + visibleItemCount == totalCount
                    && firstVisibleCount != CListFullView.getLastFirstVisible(view)) {
                CListFullView.setLastFirstVisible(view, firstVisibleCount);
                // If Need to Call Auto Load More
                if (CListFullView.getCurrentPage(view) < CListFullView.getPageCount(view)
                        && !CListFullView.isLoading(view)) {
                    // Append mode, so the update step keeps the rows already loaded.
                    CListFullView.setRefreshMode(view, false);
                    CListFullView.nextPage(view);
                    // Show Loading Progress
                    CListFullView.getFooterView(view).setVisibility(View.VISIBLE);
                    // Load Next Page
                    new Thread(CListFullView.getLoadRunnable(view)).start();
                }
            }
        }
    }
}
