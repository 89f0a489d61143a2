/*
 * Background job that fetches the detail page for the view's current tab and stores it on the
 * view. It then posts the outcome to the view's handler: ShowDetailResultTask for an unsuccessful
 * response, UpdateDetailListTask otherwise.
 */
package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class WeiboDetailLoadTask
  implements Runnable
{
  final WeiboDetailPageView view;

  public WeiboDetailLoadTask(WeiboDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      // Each tab requests its own page counter; any other tab value fetches nothing and reuses the
      // detail stored earlier.
      switch (WeiboDetailPageView.getCurrentTab(this.view))
      {
      case 1:
        WeiboDetailPageView.setDetail(this.view, ApiClient.fetchDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getDetailId(this.view), WeiboDetailPageView.getFirstTabPage(this.view), false));
        break;
      case 2:
        WeiboDetailPageView.setDetail(this.view, ApiClient.fetchDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getDetailId(this.view), WeiboDetailPageView.getSecondTabPage(this.view), false));
        break;
      default:
        break;
      }
      if (!WeiboDetailPageView.getDetail(this.view).response.success)
      {
        ActionData response = WeiboDetailPageView.getDetail(this.view).response;
        WeiboDetailPageView.getHandler(this.view).post(new ShowDetailResultTask(this, response));
        // On failure the dialog is dismissed here, because ShowDetailResultTask does not dismiss
        // it.
        WeiboDetailPageView.getProgressDialog(this.view).dismiss();
      }
      else
      {
        WeiboDetailPageView.getHandler(this.view).post(new UpdateDetailListTask(this));
      }
    }
    catch (Exception e)
    {
      // Any exception, including a missing stored detail, is logged and only the progress dialog
      // is dismissed.
      e.printStackTrace();
      WeiboDetailPageView.getProgressDialog(this.view).dismiss();
    }
  }
}
