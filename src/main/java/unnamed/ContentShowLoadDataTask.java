/*
 * Loads the view's generated HTML into its web view as text/html in UTF-8 with network images
 * blocked. InnerWebViewClient.onPageFinished unblocks images once a page finishes.
 */
package unnamed;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowLoadDataTask implements Runnable {
	private ContentShowView view;

	public ContentShowLoadDataTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Any exception is caught and ignored here.
		try {
			this.view.webView.getSettings().setBlockNetworkImage(true);// 阻塞图片网络加载
			ApiClient.log("ZhuiDebug", "ReadyLoadData");
			this.view.webView.loadDataWithBaseURL(
					"",
					this.view.getHtml(),
					"text/html", "utf-8", "");
			ApiClient.log("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}
	}
}
