/*
 * Click handler that launches the action of the entry at index 0 of the shop data's alt section
 * goods, so that list must not be empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class OpenFirstSubItemListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public OpenFirstSubItemListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), data.altSection.goods.get(0).action, null);
	}
}
