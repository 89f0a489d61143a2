/*
 * Load callback that simply reloads the content view's web view when it fires.
 */
package unnamed;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowReloadCallback implements LoadCallback {
	private ContentShowView view;

	public ContentShowReloadCallback(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onLoad() {
		this.view.webView.reload();
	}
}
