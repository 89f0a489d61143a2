/*
 * Scroll callback taking the index of the first visible item, the visible count and the total
 * count.
 */
package unnamed;

public interface ScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
