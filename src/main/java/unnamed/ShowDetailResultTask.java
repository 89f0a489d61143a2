/*
 * UI-thread task posted by WeiboDetailLoadTask when a load fails; it passes the unsuccessful
 * response to the detail view's showLoadResult along with its activity.
 */
package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

final class ShowDetailResultTask
  implements Runnable
{
  private WeiboDetailLoadTask parent;
  private ActionData result;

  ShowDetailResultTask(WeiboDetailLoadTask parent, ActionData result)
  {
    this.parent = parent;
    this.result = result;
  }

  @Override
  public final void run()
  {
    this.parent.view.showLoadResult(WeiboDetailPageView.getActivity(this.parent.view), this.result);
  }
}
