/*
 * Toggles the SKU panel on click and ignores clicks while an ExpandAnimTask is running. A hidden
 * panel is made visible first, its arrow is turned to 180 degrees and the task starts with step
 * 15. A shown panel gets its arrow at 360 and step -22, and the task hides it when it ends.
 * Rotation is set only on API 11 and above.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * 详情描述折叠/展开
 */
public final class ExpandToggleListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;
	
	public ExpandToggleListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v) {
		if (!WeShopDetailPageView.isAnimating(this.pageView)) {
			if (WeShopDetailPageView.isPanelHidden(this.pageView)) {
				WeShopDetailPageView.getSkuPanel(this.pageView).setVisibility(View.VISIBLE);
                
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	WeShopDetailPageView.getArrowView(this.pageView).setRotation(180);
                }
                
                new ExpandAnimTask(this.pageView).execute(new Integer[]{Math.abs(WeShopDetailPageView.getSkuPanel(this.pageView).getHeight()), 15});
            }
			else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	WeShopDetailPageView.getArrowView(this.pageView).setRotation(360);
                }
                
                new ExpandAnimTask(this.pageView).execute(new Integer[]{Math.abs(WeShopDetailPageView.getSkuPanel(this.pageView).getHeight()), -22});
            }
		}
	}
}
