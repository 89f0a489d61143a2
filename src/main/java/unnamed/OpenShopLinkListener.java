/*
 * Click handler that launches the goods section's action after setting its type to 200010; the
 * change is written into the shared ShopCategory object, so later readers of that action see type
 * 200010.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class OpenShopLinkListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public OpenShopLinkListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		// Override the request code before launching the section action
		data.goodsSection.action.actionType = 200010;
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), data.goodsSection.action, null);
	}
}
