/*
 * Runs on the page's handler after the tab tap's delay. It recolours the tab labels, attaches the
 * repost adapter and then closes the dialog. It reaches the page only through the listener's
 * binder: pageView for the page state, pageData for the repost section and activity for building
 * the adapter.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeiboDetailPageView;

/**
 * Moves the list to the second adapter and closes the dialog that RepostTabClickListener opened.
 */
final class RepostTabSwitchTask implements Runnable {
	private RepostTabClickListener tab2Listener;
	
	RepostTabSwitchTask(RepostTabClickListener a) {
		tab2Listener = a;
	}

	@Override
	public final void run() {
		// The labels are recoloured first, tab one to the contrast colour and tab two to the
		// highlight colour, on every path, including when no adapter can be built.
		WeiboDetailPageView.getTabOneLabel(tab2Listener.binder.pageView).setTextColor(tab2Listener.binder.pageView.getResources().getColor(R.color.contrastColor));
		WeiboDetailPageView.getTabTwoLabel(tab2Listener.binder.pageView).setTextColor(tab2Listener.binder.pageView.getResources().getColor(R.color.highlightColor));
		// The adapter is built once and cached on the page, and later switches just reattach it.
		// With no repost items none is built, and the list keeps its previous adapter while the
		// colours and state still change.
		if(WeiboDetailPageView.getSecondAdapter(tab2Listener.binder.pageView) == null) {
			if(tab2Listener.binder.pageData.repostSection != null && tab2Listener.binder.pageData.repostSection.items.size() > 0) {
				// The adapter is stored on the page before it is used, so the next switch takes
				// the else branch and reattaches this same instance.
				WeiboDetailPageView.setSecondAdapter(tab2Listener.binder.pageView, new WeiboCommentListAdapter(tab2Listener.binder.pageView, tab2Listener.binder.activity, tab2Listener.binder.pageData.repostSection.items));
				// When the section has extra parts, a header row built from a string resource is
				// appended to the adapter's items, and the parts are stored on the page.
				if(tab2Listener.binder.pageData.repostSection.extraParts != null) {
					WeiboDetailPageView.getSecondAdapter(tab2Listener.binder.pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(tab2Listener.binder.pageView).getString(R.string.activity_local_weibodetail_menu_64)));
					WeiboDetailPageView.setExtraParts(tab2Listener.binder.pageView, tab2Listener.binder.pageData.repostSection.extraParts);
				}
				// The list receives the adapter only after the optional header has been added, so
				// the header shows on the first display.
				WeiboDetailPageView.getListView(tab2Listener.binder.pageView).setAdapter(WeiboDetailPageView.getSecondAdapter(tab2Listener.binder.pageView));
			}
		} else
			WeiboDetailPageView.getListView(tab2Listener.binder.pageView).setAdapter(WeiboDetailPageView.getSecondAdapter(tab2Listener.binder.pageView));
		// The dismiss and state update run on every path, so the dialog is always closed. State 2
		// is set only after the adapter is attached.
		WeiboDetailPageView.getProgressDialog(tab2Listener.binder.pageView).dismiss();
		WeiboDetailPageView.setState(tab2Listener.binder.pageView, (byte) 2);
	}
}
