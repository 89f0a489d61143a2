/*
 * Click handler that launches the action stored on the shop data's banner section, from the
 * activity of the given user info view, with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class OpenBannerListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public OpenBannerListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), data.bannerSection.action, null);
	}
}
