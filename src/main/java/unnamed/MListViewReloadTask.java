/*
 * Runnable that reloads the list view's data through MListView.loadData when run.
 */
package unnamed;

import cn.zhui.client3767042.view.MListView;

public final class MListViewReloadTask implements Runnable {
	private MListView listView;

	public MListViewReloadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.loadData(this.listView);
	}
}
