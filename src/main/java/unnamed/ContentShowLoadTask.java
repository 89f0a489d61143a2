/*
 * Background loader for the content view: it fetches one page of HTML through ApiClient using the
 * view's action item, URL, page number, screen width and preferences. A successful result is
 * posted to the view's handler as a ContentShowLoadedTask. A failed result goes to the view's
 * action dialog. An exception posts a ContentShowLoadErrorTask.
 */
package unnamed;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowLoadTask implements Runnable {
	final ContentShowView view;

	public ContentShowLoadTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The loading flag makes overlapping runs return at once. It is cleared after a
			// successful post, an exception or by the action dialog of a failed result.
			if (!this.view.loading) {
				ApiClient.log("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
				this.view.loading = true;
				// Page 1 starts a new content buffer, while later pages keep the existing one.
				if (this.view.CurrentPage == 1)
					this.view.webcontent = new StringBuilder();
				int NoOptimize = this.view.preferences.getInt("NoOptimize", 0);
				this.view.NightMode = this.view.preferences.getBoolean("NightMode", false);
				this.view.contentshowInfo = ApiClient.fetchHtmlPage(this.view.context, this.view.actionItem.actionType,
						this.view.actionItem.actionId, this.view.url, this.view.actionItem.actionParam, this.view.CurrentPage,
						NoOptimize, this.view.NavID, this.view.Refresh, this.view.screenwidth,
						this.view.actionItem, this.view.Refresh == "1");
				// Reset after each fetch, so the Refresh value passed applies to this one request
				// only.
				this.view.Refresh = "0";
				// Dismissed before the result is checked, so the progress dialog closes on success
				// and on failure alike.
				this.view.progressDialog.dismiss();
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!this.view.contentshowInfo.response.success) {
					this.view.progressDialog.dismiss();
					ActionData actiondata = this.view.contentshowInfo.response;
					this.view.GetActionDialog(this.view.context, actiondata);
				} else {
					this.view.mHandler.post(new ContentShowLoadedTask(this));

					this.view.loading = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.view.loading = false;
			this.view.progressDialog.dismiss();
			this.view.mHandler.post(new ContentShowLoadErrorTask(this, ex));
		}
	}
}
