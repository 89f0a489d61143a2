/*
 * UI-thread callback posted after a successful search; it dismisses the progress dialog and pushes
 * the view's current rows into the item list.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

final class SearchSuccessTask
  implements Runnable
{
  private SearchItemsTask task;

  SearchSuccessTask(SearchItemsTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
    // On the first result an adapter is built from the rows and attached, and the method returns
    // without touching search mode.
    if (WeShopShopHomeView.getItemAdapter(this.task.homeView) == null)
    {
      WeShopShopHomeView.setItemAdapter(this.task.homeView, new ShopHomeAdapter(this.task.homeView, WeShopShopHomeView.getActivity(this.task.homeView), WeShopShopHomeView.getRows(this.task.homeView)));
      WeShopShopHomeView.getItemListView(this.task.homeView).setAdapter(WeShopShopHomeView.getItemAdapter(this.task.homeView));
      return;
    }
    // Later results replace the adapter's rows and refresh the list; a set search-mode flag is
    // then cleared.
    WeShopShopHomeView.getItemAdapter(this.task.homeView).setItems(WeShopShopHomeView.getRows(this.task.homeView));
    WeShopShopHomeView.getItemAdapter(this.task.homeView).notifyDataSetChanged();
    if (WeShopShopHomeView.isSearchMode(this.task.homeView))
    {
      WeShopShopHomeView.setSearchMode(this.task.homeView, false);
      return;
    }
  }
}
