/*
 * Pages the CListGridView grid. When the last row comes into view, it advances the page, shows the
 * loading dialog and starts the view's load task on a new thread. The last visible index, page,
 * page count and loading flag all live on the view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3767042.view.CListGridView;

public final class CListGridScrollListener implements AbsListView.OnScrollListener {
	private CListGridView	view;

	public CListGridScrollListener(CListGridView cListGridView) {
		view = cListGridView;
	}

	/**
	 * Scroll state changes are ignored; paging is driven only from onScroll.
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only lists longer than what is visible can page.
		if (visibleItemCount < totalItemCount) {
			int lastItemId = firstVisibleItem + visibleItemCount;

			// Fires once per arrival at the bottom, e.g. first 20 + visible 10 == total 30.
			// Recording firstVisibleItem stops repeated onScroll calls at the same spot from
			// reloading.
			if (lastItemId == totalItemCount && firstVisibleItem != CListGridView.getLastVisibleIndex(view)) {
				CListGridView.setLastVisibleIndex(view, firstVisibleItem);
				// load the next page when the end of the list is reached
				if (CListGridView.getPage(view) < CListGridView.getPageCount(view) && !CListGridView.isLoading(view)) {
					// Refresh is turned off and the page advanced before the loader starts on a
					// new thread.
					CListGridView.setRefreshing(view, false);
                    CListGridView.nextPage(view);
                    // The dialog is shown here on the UI thread before the worker starts; the load
                    // task dismisses it if the load throws.
                    CListGridView.getLoadingDialog(view).show();

                    new Thread(CListGridView.getLoadTask(view)).start();
				}
			}
		}
	}
}
