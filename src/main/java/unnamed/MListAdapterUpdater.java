/*
 * Runnable that merges the list view's last fetched goods into its item list and refreshes the
 * adapter. Pages after the first are appended to the existing list; page 1 replaces it. The first
 * run creates the adapter and attaches it, and later runs hand it the current list and notify it.
 */
package unnamed;

import cn.zhui.client3767042.view.MListView;

public final class MListAdapterUpdater implements Runnable {
	private MListView listView;

	public MListAdapterUpdater(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		if (MListView.getPageIndex(this.listView) > 1)
			MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
		else
			MListView.setItems(this.listView, MListView.getResult(this.listView).items);
		if (MListView.getListAdapter(this.listView) == null) {
			MListView.setListAdapter(this.listView, new MListAdapter(this.listView, MListView.getActivity(this.listView),
					MListView.getPager(this.listView), MListView.getItems(this.listView)));
			MListView.getListView(this.listView).setAdapter(MListView.getListAdapter(this.listView));
		} else {
			MListView.getListAdapter(this.listView).items = MListView.getItems(this.listView);
			MListView.getListAdapter(this.listView).notifyDataSetChanged(); // 更新列表数据
		}
	}
}
