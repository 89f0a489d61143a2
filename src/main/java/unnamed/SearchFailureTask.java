/*
 * UI-thread callback posted when the server reports an unsuccessful search: it dismisses the
 * progress dialog and shows the response's status message as an error.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

final class SearchFailureTask
  implements Runnable
{
  private SearchItemsTask task;
  private CouponResponse result;

  SearchFailureTask(SearchItemsTask task, CouponResponse result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
    WeShopShopHomeView.showError(this.task.homeView, WeShopShopHomeView.getActivity(this.task.homeView), this.result.status.message);
    // With no adapter yet, meaning no page has loaded, the list is given a null adapter
    // explicitly.
    if (WeShopShopHomeView.getItemAdapter(this.task.homeView) == null)
      WeShopShopHomeView.getItemListView(this.task.homeView).setAdapter(null);
  }
}
