/*
 * A load callback that asks the detail view to load its page with the view's own activity each
 * time onLoad fires.
 */
package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class WeiboDetailPageListener
  implements LoadCallback
{
  public WeiboDetailPageListener(WeiboDetailPageView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void onLoad()
  {
    WeiboDetailPageView.loadPage(this.detailView, WeiboDetailPageView.getActivity(this.detailView));
  }

  private WeiboDetailPageView detailView;
}
