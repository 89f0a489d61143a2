/*
 * HtmlLoadingRunnable posts this to the detail view's handler when the fetched response reports no
 * success; it then shows that response through showLoadResult with the view's activity.
 */
package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

final class HtmlLoadResultPoster
  implements Runnable
{
  HtmlLoadResultPoster(HtmlLoadingRunnable runnable, ActionData actionData)
  {
    this.runnable = runnable;
    this.actionData = actionData;
  }

  @Override
  public final void run()
  {
	  this.runnable.detailView.showLoadResult(WeiboDetailPageView.getActivity(this.runnable.detailView), this.actionData);
  }

  private ActionData actionData;
  private HtmlLoadingRunnable runnable;
}
