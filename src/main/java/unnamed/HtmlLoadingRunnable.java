/*
 * Loads a detail page through ApiClient.fetchHtmlPage and routes the outcome to a
 * WeiboDetailPageView. The view's loading flag makes a run that starts during another load return
 * at once. Success goes straight to showContent, while an unsuccessful response or a thrown
 * exception is posted to the view's handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class HtmlLoadingRunnable
  implements Runnable
{
  public HtmlLoadingRunnable(WeiboDetailPageView detailView)
  {
	  this.detailView = detailView;
  }

  @Override
  public final void run()
  {
      if (!WeiboDetailPageView.isLoading(detailView))
      {
        // The flag is set before the fetch, so a second run started during this load stops at the
        // check above.
        WeiboDetailPageView.setLoading(detailView, true);
        ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
        try
        {
        	// zid, actionId and actionParam all come from the view's action item; the result is
        	// stored on the view and read back below.
        	WeiboDetailPageView.setPageData(detailView, ApiClient.fetchHtmlPage(WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getActionItem(detailView).zid, WeiboDetailPageView.getActionItem(detailView).actionId, "", WeiboDetailPageView.getActionItem(detailView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(detailView), true));
          ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
          // A failed result is posted to the view's handler for display; showLoadResult clears the
          // flag and dismisses the dialog.
          if (!WeiboDetailPageView.getPageData(detailView).response.success)
          {
            ActionData response = WeiboDetailPageView.getPageData(detailView).response;
            WeiboDetailPageView.getHandler(detailView).post(new HtmlLoadResultPoster(this, response));
          }
          else
          {
        	  WeiboDetailPageView.showContent(detailView, WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getPageData(detailView).uiData);
            WeiboDetailPageView.setLoading(detailView, false);
            WeiboDetailPageView.getProgressDialog(detailView).dismiss();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Any exception, including one thrown by showContent, clears the flag and dismisses the
          // dialog before the error dialog is posted, so a later run can load again.
          WeiboDetailPageView.setLoading(detailView, false);
          WeiboDetailPageView.getProgressDialog(detailView).dismiss();
          WeiboDetailPageView.getHandler(detailView).post(new WeiboLoadErrorDialog(this, e));
        }
      }
  }

  final WeiboDetailPageView detailView;
}
