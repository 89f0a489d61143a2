/*
 * UI-thread callback posted when the item search throws; it only dismisses the progress dialog and
 * leaves the list unchanged.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

final class SearchErrorTask
  implements Runnable
{
  private SearchItemsTask task;

  SearchErrorTask(SearchItemsTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
  }
}
