/*
 * Runnable that starts the list view's data load through MListView.loadData when run.
 */
package unnamed;

import cn.zhui.client3767042.view.MListView;

public final class MListViewRefreshTask implements Runnable {
	private MListView listView;

	public MListViewRefreshTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.loadData(this.listView);
	}
}
