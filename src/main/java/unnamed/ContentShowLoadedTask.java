/*
 * Copies the loaded contentshowInfo of the task's ContentShowView into the view's fields and
 * listeners. It then runs ContentShowLoadDataTask directly in the same call rather than posting
 * it. contentshowInfo, its uiData and the view's actionItem must be set before it runs.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

/**
 * On the UI thread after a successful load: adds the page's HTML to the content, takes its web
 * address, actions and title (to share, and to the title bar), and shows the content.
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
		// webUrl and OrgURL both start as the loaded URL.
		view.webUrl = view.contentshowInfo.url;
		view.OrgURL = view.contentshowInfo.url;
		view.webView.setWebViewClient(new ContentWebViewClient(view, view.contentshowInfo));
		ShareInfo share = new ShareInfo();
		share.title = view.contentshowInfo.title;
		// the page shown, which an in-page link may have changed from the one the action opened
		ActionItem shown = new ActionItem();
		shown.zid = view.actionItem.zid;
		shown.actionId = view.actionItem.actionId;
		shown.sourceId = view.url;
		shown.actionParam = view.actionItem.actionParam;
		view.findViewById(R.id.content_share).setOnClickListener(new ContentShowShareClickListener(view, shown, share));
		// The page data reaches the context before the content task runs.
		view.context.handlePageData(view.contentshowInfo);
		new ContentShowLoadDataTask(view).run();
	}
}
