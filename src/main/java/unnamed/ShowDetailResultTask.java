package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

/**
 * Shows a failed load's status on the UI thread through the view's showStatus.
 */
final class ShowDetailResultTask
  implements Runnable
{
  private WeiboDetailLoadTask parent;
  private ActionData result;

  ShowDetailResultTask(WeiboDetailLoadTask paramWeiboDetailLoadTask, ActionData paramActionData)
  {
    this.parent = paramWeiboDetailLoadTask;
    this.result = paramActionData;
  }

  @Override
  public final void run()
  {
    this.parent.view.showLoadResult(WeiboDetailPageView.getActivity(this.parent.view), this.result);
  }
}
