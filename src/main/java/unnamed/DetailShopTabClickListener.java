/*
 * Click handler that calls setTab(2) on the detail page view it was given; it reads no page data
 * and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * 切换第2个选项被点击
 */
public final class DetailShopTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public DetailShopTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Selects tab 2 (setTab counts from 0), the shop tab.
		this.view.setTab(2);
	}
}
