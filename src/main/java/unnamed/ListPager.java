/*
 * Scroll listener that keeps the last reported scroll state for getScrollState and forwards
 * onScroll's three counts to an optional ScrollListener. The AbsListView argument is not passed
 * on.
 */
package unnamed;

import android.widget.AbsListView;

/** A list's scroll listener that hands the scroll position on to a ScrollListener (none: ignored). */
public final class ListPager implements AbsListView.OnScrollListener {
	private final ScrollListener listener;
	/**
	 * Starts at 0 until the first state change, which is the idle value.
	 */
	private int scrollState;

	public ListPager(ScrollListener listener) {
		this.listener = listener;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	/** The list's scroll state: 0 idle, 1 touch scrolling, 2 flinging. */
	public int getScrollState() {
		return scrollState;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listener != null)
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
