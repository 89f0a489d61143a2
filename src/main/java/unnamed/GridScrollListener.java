/*
 * Starts the next page of the image-text grid once the user reaches the bottom of a grid taller
 * than the screen. It shows the grid's progress dialog and runs its load runnable on a new thread.
 * A page is requested only when more pages remain and no load is running.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3767042.view.CListGridImgTxtView;

/**
 * GridView Scroll Listener
 */
public final class GridScrollListener implements android.widget.AbsListView.OnScrollListener {
    private CListGridImgTxtView view;

    public GridScrollListener(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public final void onScroll(AbsListView arg0, int firstVisibleCount,
                               int visibleItemCount, int totalCount) {
        // Only when the grid does not fit on the screen
        if (visibleItemCount < totalCount) {
            // Load Next Page If to Bottom
            if (firstVisibleCount + visibleItemCount == totalCount
                    && firstVisibleCount != CListGridImgTxtView.getLastFirstVisible(view)
                    && CListGridImgTxtView.getPage(view) < CListGridImgTxtView.getPageCount(view)
                    && !CListGridImgTxtView.isLoading(view)) {
                // With 20 items and 8 visible, first visible 12 gives 12 + 8 = 20, so page 1 of 3
                // moves to page 2. Recording 12 keeps later callbacks at the same position from
                // starting another load.
                CListGridImgTxtView.setLastFirstVisible(view, firstVisibleCount);
                CListGridImgTxtView.setRefreshMode(view, false);
                CListGridImgTxtView.nextPage(view);
                // Show Loading Progress
                CListGridImgTxtView.getProgressDialog(view).show();
                // Auto Load More in Background
                new Thread(CListGridImgTxtView.getLoadRunnable(view)).start();
            }
        }
    }
}
