/*
 * Row click handler that launches a goods item's action from the activity of the list view that
 * owns the adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.MListView;

final class MListItemClickListener implements View.OnClickListener {
	private MListAdapter adapter;
	private ShopGoodsInfo item;

	MListItemClickListener(MListAdapter adapter, ShopGoodsInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(MListView.getActivity(this.adapter.listView), this.item.action, null);
	}
}
