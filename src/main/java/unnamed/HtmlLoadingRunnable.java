package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class HtmlLoadingRunnable
  implements Runnable
{
  public HtmlLoadingRunnable(WeiboDetailPageView paramWeiboDetailPageView)
  {
	  detailView = paramWeiboDetailPageView;
  }

  @Override
  public final void run()
  {
      // The loading flag keeps loads from overlapping; a run during a load does nothing.
      if (!WeiboDetailPageView.isLoading(detailView))
      {
        WeiboDetailPageView.setLoading(detailView, true);
        ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
        try
        {
        	WeiboDetailPageView.setPageData(detailView, ApiClient.fetchPage(WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getActionItem(detailView).zid, WeiboDetailPageView.getActionItem(detailView).actionId, "", WeiboDetailPageView.getActionItem(detailView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(detailView), true));
          ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
          // A failed result is posted to the view's handler for display; this path does not clear
          // the flag or dismiss the dialog.
          if (!WeiboDetailPageView.getPageData(detailView).actionData.success)
          {
            ActionData localActionData = WeiboDetailPageView.getPageData(detailView).actionData;
            WeiboDetailPageView.getHandler(detailView).post(new HtmlLoadResultPoster(this, localActionData));
          }
          else
          {
        	  WeiboDetailPageView.showContent(detailView, WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getPageData(detailView).detail.html);
            WeiboDetailPageView.setLoading(detailView, false);
            WeiboDetailPageView.getProgressDialog(detailView).dismiss();
          }
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
          WeiboDetailPageView.setLoading(detailView, false);
          WeiboDetailPageView.getProgressDialog(detailView).dismiss();
          WeiboDetailPageView.getHandler(detailView).post(new ErrorDialogTask2(this, localException1));
        }
      }
  }

  final WeiboDetailPageView detailView;
}
