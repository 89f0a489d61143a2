/*
 * Click handler that launches the action of the goods entry at index 2 of the goods section, so
 * that list needs at least three entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class OpenSecondItemListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public OpenSecondItemListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), data.goodsSection.goods.get(2).action, null);
	}
}
