/*
 * Fetches the detail page for the view's action item and routes the result. A failed response is
 * posted through the view's handler as an action dialog. A successful one is applied with setUI.
 * An exception is posted as an error dialog.
 */
package unnamed;

import cn.zhui.client3767042.view.CommodityDetailPageView;

public final class DetailLoadTask implements Runnable {
    final CommodityDetailPageView view;
    
    public DetailLoadTask(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The loading flag stops a second fetch from starting while one is running. The success and
        // exception paths clear it here, showActionDialog on a failed result.
        if (!CommodityDetailPageView.isLoading(view)) {
            CommodityDetailPageView.setLoading(view, true);
            ApiClient.log("AppDebug", "StartLoadingHtml");
            try {
            	// The fetch uses the action item's zid, actionId and actionParam. The page is
            	// stored on the view before its response is checked, so the dialog and refresh
            	// paths read it from the view.
            	CommodityDetailPageView.setPage(view, ApiClient.fetchHtmlPage(
                		CommodityDetailPageView.getActivity(view), 
                		CommodityDetailPageView.getActionItem(view).zid, 
                		CommodityDetailPageView.getActionItem(view).actionId, 
                		"", 
                		CommodityDetailPageView.getActionItem(view).actionParam, 
                		1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true
                ));
            	
                ApiClient.log("AppDebug", "EndLoadingHtml");
                if (!CommodityDetailPageView.getPage(view).response.success)
                {
                    ActionData data = CommodityDetailPageView.getPage(view).response;
                    CommodityDetailPageView.getHandler(view).post(new LoadResultPoster(this, data));
                }
                else {
                    // The UI data is applied before the flag is cleared and the progress dialog
                    // dismissed.
                    view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getPage(view).uiData);

                    CommodityDetailPageView.setLoading(view, false);
                    CommodityDetailPageView.getProgressDialog(view).dismiss();
                }
            } catch (Exception e) {
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getProgressDialog(view).dismiss();
                // The exception reaches CommodityLoadErrorDialog through the view's handler; that
                // dialog's cancel button finishes the activity.
                CommodityDetailPageView.getHandler(view).post(new CommodityLoadErrorDialog(this, e));
            }
        }
    }
}
