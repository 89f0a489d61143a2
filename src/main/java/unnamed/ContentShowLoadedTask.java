package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

/**
 * On the UI thread after a successful load: adds the page's HTML to the content, takes its web
 * address, actions and title (to share), and shows the content.
 */
public final class ContentShowLoadedTask implements Runnable {
	private ContentShowLoadTask task;

	public ContentShowLoadedTask(ContentShowLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		ContentShowView view = task.view;
		view.webcontent.append(view.contentshowInfo.uiData.html);
		view.webUrl = view.contentshowInfo.url;
		view.OrgURL = view.contentshowInfo.url;
		view.webView.setWebViewClient(new ContentWebViewClient(view, view.contentshowInfo));
		ShareInfo share = new ShareInfo();
		share.title = view.contentshowInfo.title;
		view.findViewById(R.id.content_share).setOnClickListener(new ContentShowShareClickListener(view, view.actionItem, share));
		new ContentShowLoadDataTask(view).run();
	}
}
