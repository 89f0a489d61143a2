/*
 * Runnable that hides the shop home view's search through WeShopShopHomeView.hideSearch when run.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class HideSearchTask
  implements Runnable
{
  private WeShopShopHomeView view;

  public HideSearchTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.hideSearch(this.view);
  }
}
