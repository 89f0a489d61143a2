/*
 * An action callback that passes the detail view's page data to its activity's handlePageData,
 * reading that data when the callback fires rather than at construction.
 */
package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class WeiboDetailPageCallback
  implements ActionCallback
{
  public WeiboDetailPageCallback(WeiboDetailPageView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void onAction()
  {
    WeiboDetailPageView.getActivity(this.detailView).handlePageData(WeiboDetailPageView.getPageData(this.detailView));
  }

  private WeiboDetailPageView detailView;
}
