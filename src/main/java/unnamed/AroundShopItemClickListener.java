/*
 * Opens a shop's detail when a row in the nearby-shop list is tapped. It looks up the shop number
 * at the tapped position in the view's shop list and runs an AroundShopDetailTask for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopAroundView view;

	public AroundShopItemClickListener(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		ActionItem actionItem = new ActionItem();
		// Type 281 and the count 1 are passed unchanged to AroundShopDetailTask. The position must
		// index the same shop list the adapter shows.
		actionItem.actionType = 281;
		new AroundShopDetailTask(
				WeShopAroundView.getActivity(this.view), actionItem, 1,
				WeShopAroundView.getShops(this.view).get(position).shopNo, null, null, null).execute();
	}

}
