/*
 * Pages a CListView as it scrolls. When the list is longer than the screen and its last item comes
 * into view, the next page is loaded, but only if more pages remain and no load is already
 * running. Loading means: mark loading, prepare the next request, show the footer, and run the
 * load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListView;

public final class ScrollLoadListener
  implements ScrollListener
{
  private CListView view;

  public ScrollLoadListener(CListView view)
  {
    this.view = view;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // load the next page once the end of the list becomes visible
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListView.getLastIndex(this.view)))
    {
      // Recording firstVisibleItem keeps repeated scroll events at the same position from starting
      // a second load.
      CListView.setLastIndex(this.view, firstVisibleItem);
      if ((CListView.getPage(this.view) < CListView.getTotalPages(this.view)) && (!CListView.isLoading(this.view)))
      {
        CListView.setLoading(this.view, true);
        CListView.prepareLoad(this.view);
        CListView.getFooter(this.view).setVisibility(View.VISIBLE);
        new Thread(CListView.getLoadTask(this.view)).start();
      }
    }
  }
}
