/*
 * On load, calls the list view's loader setter with the loader it already holds.
 */
package unnamed;

import cn.zhui.client3767042.view.CListView;

public final class CListReloadCallback
  implements LoadCallback
{
  private CListView listView;

  public CListReloadCallback(CListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void onLoad()
  {
    CListView.setLoader(this.listView, CListView.getLoader(this.listView));
  }
}
