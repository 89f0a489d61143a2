/*
 * Runs on the page's handler after the delay set by CommentTabClickListener. It recolours the two
 * tab labels, builds or reattaches the comment adapter, then dismisses the progress dialog and
 * sets the page state to 1. Every piece of state it touches lives on the WeiboDetailPageView,
 * reached through the binder's pageView.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeiboDetailPageView;

/**
 * Moves the list to the first adapter and closes the dialog that CommentTabClickListener opened.
 */
final class CommentTabSwitchTask implements Runnable {
	private CommentTabClickListener tab1Listener;
	
	CommentTabSwitchTask(CommentTabClickListener a) {
		tab1Listener = a;
	}

	@Override
	public final void run() {
		// Tab two gets the contrast colour and tab one the highlight colour, which marks tab one
		// as the selected tab.
		WeiboDetailPageView.getTabTwoLabel(tab1Listener.binder.pageView).setTextColor(tab1Listener.binder.pageView.getResources().getColor(R.color.contrastColor));
		WeiboDetailPageView.getTabOneLabel(tab1Listener.binder.pageView).setTextColor(tab1Listener.binder.pageView.getResources().getColor(R.color.highlightColor));
		// The adapter is built once and cached on the page, and later switches just reattach it.
		// With no comment items none is built, and the list keeps its previous adapter while the
		// colours and state still change.
		if(WeiboDetailPageView.getFirstAdapter(tab1Listener.binder.pageView) == null) {
			if(tab1Listener.binder.pageData.commentSection != null && tab1Listener.binder.pageData.commentSection.items.size() > 0) {
				WeiboDetailPageView.setFirstAdapter(tab1Listener.binder.pageView, new WeiboCommentListAdapter(tab1Listener.binder.pageView, tab1Listener.binder.activity, tab1Listener.binder.pageData.commentSection.items));
				// When the section names more rows, a header row labelled by a string resource is
				// appended to the adapter's items, and the page keeps the extraParts key.
				if(tab1Listener.binder.pageData.commentSection.extraParts != null) {
					WeiboDetailPageView.getFirstAdapter(tab1Listener.binder.pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(tab1Listener.binder.pageView).getString(R.string.activity_local_weibodetail_menu_64)));
					WeiboDetailPageView.setExtraParts(tab1Listener.binder.pageView, tab1Listener.binder.pageData.commentSection.extraParts);
				}
				WeiboDetailPageView.getListView(tab1Listener.binder.pageView).setAdapter(WeiboDetailPageView.getFirstAdapter(tab1Listener.binder.pageView));
			}
		} else
			WeiboDetailPageView.getListView(tab1Listener.binder.pageView).setAdapter(WeiboDetailPageView.getFirstAdapter(tab1Listener.binder.pageView));
		// The dismiss and state update run on every path, so the dialog is always closed. State 1
		// is set only after the adapter is attached.
		WeiboDetailPageView.getProgressDialog(tab1Listener.binder.pageView).dismiss();
		WeiboDetailPageView.setState(tab1Listener.binder.pageView, (byte) 1);
	}
}
