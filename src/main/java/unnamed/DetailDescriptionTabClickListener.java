/*
 * Tab click handler that keeps the detail page view and calls its setTab(1) on every click, with
 * no check of the current tab here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * 切换第1个选项被点击
 */
public final class DetailDescriptionTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;
	
	public DetailDescriptionTabClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}
	
    @Override
	public final void onClick(View v) {
    	// setTab counts from 0: this is the description tab, next to the comments (0).
    	this.pageView.setTab(1);
	}
}
