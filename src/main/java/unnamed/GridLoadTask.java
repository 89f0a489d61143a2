/*
 * Loads one page in the background for a CListGridImgTxtView; the retry and image-click handlers
 * run it on a new thread.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridImgTxtView;

public final class GridLoadTask implements Runnable {
    final CListGridImgTxtView view;

	public GridLoadTask(CListGridImgTxtView owner) {
		view = owner;
	}

	public final void run() {
		CListGridImgTxtView.setLoading(view, true);

		try {
			// Fetches the owner's current page using its request and request option, and stores
			// the result as the owner's page data.
			CListGridImgTxtView.setPageData(view, ApiClient.fetchList(CListGridImgTxtView.getHostActivity(view), CListGridImgTxtView.getRequest(view), "", CListGridImgTxtView.getPage(view), 0, CListGridImgTxtView.getRequestOption(view)));
			CListGridImgTxtView.setNeedReload(view, false);

			// A reply without success goes to GridLoadFailedTask on the owner's handler; a
			// successful reply goes to showResult.
			if (!CListGridImgTxtView.getPageData(view).response.success) {
				CListGridImgTxtView.getHandler(view).post(new GridLoadFailedTask(this, CListGridImgTxtView.getPageData(view).response, CListGridImgTxtView.getPageData(view).response.message));
			} else {
				CListGridImgTxtView.showResult(view);
			}
		}
		catch (Exception e) {
			CListGridImgTxtView.getProgressDialog(view).dismiss();
			CListGridImgTxtView.setLoading(view, false);
			CListGridImgTxtView.getHandler(view).post(new LoadErrorDialog(this, e));
		}
	}
}
