/*
 * Click listener on the detail page that launches the page model's buyAction through
 * ActionLauncher, with the page's activity and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class ItemShareClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;
	
	public ItemShareClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public void onClick(View v) {
		// The share content comes from the model's buyAction.
		ActionLauncher.launch(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getPageInfo(detailView).buyAction, null);
	}
}
