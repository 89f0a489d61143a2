/*
 * Click handler on the detail page that executes a ShopCartTask for the detail view's activity,
 * passing 0 and nulls for the other arguments. A new task and action are created on every click,
 * and only actionType is set on the action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailCartClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;

	public DetailCartClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		try {
			// Starts a ShopCartTask with action 250. Any failure while creating or starting it is
			// only logged.
			ActionItem action = new ActionItem();
			action.actionType = 250;
			new ShopCartTask(WeShopDetailPageView.getActivity(detailView), action, 0, null, null, null).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
