/*
 * On action, asks the list view's loader to load the list view's current page.
 */
package unnamed;

import cn.zhui.client3767042.view.CListView;

public final class CListRefreshCallback
  implements ActionCallback
{
  private CListView listView;

  public CListRefreshCallback(CListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void onAction()
  {
    CListView.getLoader(this.listView).load(CListView.getPage(this.listView));
  }
}
