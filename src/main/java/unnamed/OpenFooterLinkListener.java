/*
 * Click handler that launches the footer section's action from the shop data, from the user info
 * view's activity and with no third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class OpenFooterLinkListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public OpenFooterLinkListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), data.footerSection.action, null);
	}
}
