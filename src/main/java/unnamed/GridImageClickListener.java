/*
 * Tap on an image cell: it resets the owner to page 1 and sets the request's actionParam to the
 * item's id. It then turns on refresh mode so that the lists are cleared, shows progress, and
 * starts the load on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGridImgTxtView;

final class GridImageClickListener implements View.OnClickListener {
	GridImageClickListener(GridImageAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	private GridImageAdapter	adapter;
	private FeedItem			item;

	public final void onClick(View v) {
		CListGridImgTxtView.setPage(adapter.view, 1);
		CListGridImgTxtView.getRequest(adapter.view).actionParam = item.id;
		CListGridImgTxtView.setRefreshMode(adapter.view, true);
		CListGridImgTxtView.getProgressDialog(adapter.view).show();
		new Thread(CListGridImgTxtView.getLoadRunnable(adapter.view)).start();
	}
}
