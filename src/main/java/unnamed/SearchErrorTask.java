package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

/**
 * Posted after an exception; it only hides the progress dialog.
 */
final class SearchErrorTask
  implements Runnable
{
  private SearchItemsTask task;

  SearchErrorTask(SearchItemsTask paramSearchItemsTask)
  {
    this.task = paramSearchItemsTask;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
  }
}
