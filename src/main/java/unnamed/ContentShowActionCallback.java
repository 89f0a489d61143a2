/*
 * Passes the content view's current page info to its context's page-data handler when the action
 * fires.
 */
package unnamed;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowActionCallback implements ActionCallback {
	private ContentShowView view;

	public ContentShowActionCallback(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		this.view.context.handlePageData(this.view.contentshowInfo);
	}
}
