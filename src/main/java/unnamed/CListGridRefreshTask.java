/*
 * Runnable that applies the view's stored result to the grid. It takes sections, or images when
 * there are none, and appends them to the view's accumulated lists. On page 1 it sets a new
 * adapter; on later pages it points the attached adapter at the grown list. It then clears the
 * loading flag, passes the result to the activity through onPageDataLoaded and closes the loading
 * dialog. It reads the refresh flag, page and result that the scroll listener and load task set on
 * the view, so it must run after a result has been stored.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridView;

/**
 * Applies the view's latest result to its grid, growing the accumulated section or image list and
 * binding or updating the adapter.
 */
public final class CListGridRefreshTask implements Runnable {

  private CListGridView view;

  public CListGridRefreshTask(CListGridView view) {
    this.view = view;
  }

  public final void run() {
    // A refresh clears the accumulated lists first, so the new result replaces them instead of
    // being appended.
    if (CListGridView.isRefreshing(this.view)) {
      // Both lists are cleared, whichever kind the new result holds.
      CListGridView.getSections(this.view).clear();
      CListGridView.getImages(this.view).clear();
    }
    // Runs after the clear but before new items are added: with earlier items still present the
    // actions are only stored, otherwise they are shown.
    if (((CListGridView.getSections(this.view).size() > 0) ||
         (CListGridView.getImages(this.view).size() > 0)))
      CListGridView.setActions(this.view, CListGridView.getResult(this.view).categories);
    else
      this.view.showActions(CListGridView.getResult(this.view).categories);
    // Sections take precedence; images are used only when the result has no sections.
    if (CListGridView.getResult(this.view).sections.size() > 0) {
      // New sections are appended after those kept from earlier pages in result order, e.g. 10
      // kept plus 10 new gives 20 cells.
      for (ItemGroup section : CListGridView.getResult(this.view).sections)
        CListGridView.getSections(this.view).add(section);
      // an adapter is already attached once more than one page was requested
      if (CListGridView.getPage(this.view) > 1) {
        // The adapter keeps the same list object; any exception here is swallowed and the grid
        // stays as it was.
        try {
          ((CListGridGroupAdapter)CListGridView.getGridView(this.view).getAdapter()).items = CListGridView.getSections(this.view);
          ((CListGridGroupAdapter)CListGridView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
        }
        catch (Exception e) {
        }
      }
      else
        CListGridView.getGridView(this.view).setAdapter(new CListGridGroupAdapter(this.view, CListGridView.getActivity(this.view)));
    }
    else if (CListGridView.getResult(this.view).images.size() > 0) {
      // Images follow the same page rules as sections, but with a GridFeedAdapter; on later pages
      // the casts expect the attached adapter to be of that type.
      for (FeedItem image : CListGridView.getResult(this.view).images)
        CListGridView.getImages(this.view).add(image);
      // At page 1 or below, a new adapter is set instead of updating the attached one.
      if (CListGridView.getPage(this.view) > 1) {
        try {
          ((GridFeedAdapter)CListGridView.getGridView(this.view).getAdapter()).items = CListGridView.getImages(this.view);
          ((GridFeedAdapter)CListGridView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
        }
        catch (Exception e) {
        }
      }
      else
        CListGridView.getGridView(this.view).setAdapter(new GridFeedAdapter(this.view, CListGridView.getActivity(this.view)));
    }
    // The loading flag is cleared before the activity callback and the dialog dismissal.
    CListGridView.setLoading(this.view, false);
    // The activity receives the whole result, even one that held neither sections nor images.
    CListGridView.getActivity(this.view).onPageDataLoaded(CListGridView.getResult(this.view));
    // The dialog is dismissed last, after the activity has the result.
    CListGridView.getLoadingDialog(this.view).dismiss();
  }
}
