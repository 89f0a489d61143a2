/*
 * Click handler that launches the banner section's stored action from the shop data, using the
 * user info view's activity and passing no third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class OpenAltBannerListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public OpenAltBannerListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), data.bannerSection.action, null);
	}
}
