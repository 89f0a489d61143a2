/*
 * Runnable started on a new thread by the scroll and dialog listeners. It marks the view as
 * loading, fetches the list, stores the result on the view, and then takes the success or failure
 * path.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridView;

/**
 * Requests the feed for the view's request, mode and query, then either shows the data or posts a
 * failure to the view's handler.
 */
public final class CListGridLoadTask implements Runnable {
	final CListGridView view;

	public CListGridLoadTask(CListGridView view) {
		this.view = view;
	}

	public final void run() {
		CListGridView.setLoading(this.view, true);
		try {
			// The fetch uses the view's request, page and query, with an empty string and 0 for
			// the other arguments. The result is stored on the view before its response is
			// checked.
			CListGridView
					.setResult(
							this.view,
							ApiClient.fetchList(CListGridView
									.getActivity(this.view), CListGridView
									.getRequest(this.view), "", CListGridView
									.getPage(this.view), 0, CListGridView
									.getQuery(this.view)));
			CListGridView.setFetching(this.view, false);
			// A reply marked unsuccessful is handed to the handler and showData is skipped.
			if (!CListGridView.getResult(this.view).response.success) {
				CListGridView
						.getHandler(this.view)
						.post(
								new CListGridLoadFailedTask(this,
										CListGridView.getResult(this.view).response,
										CListGridView.getResult(this.view).response
												.message));
				return;
			}
			// On this path the loading flag stays set, as it does on the failure path above.
			CListGridView.showData(this.view);
			return;
		} catch (Exception e) {
			// Any exception, whether from the fetch or from showData, closes the loading dialog,
			// clears the loading flag and posts an ErrorDialogTask with the exception to the
			// handler.
			CListGridView.getLoadingDialog(this.view).dismiss();
			CListGridView.setLoading(this.view, false);
			CListGridView.getHandler(this.view).post(
					new ErrorDialogTask(this, e));
		}
	}
}
