/*
 * Tap handler for the third action button wired by DetailBindRunnable. It launches the third
 * action stored on the detail view, read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class ThirdActionClickListener implements View.OnClickListener {
    private DetailBindRunnable parent;

    ThirdActionClickListener(DetailBindRunnable parent) {
        this.parent = parent;
    }

	@Override
	public final void onClick(View v) {
    	ActionLauncher.launch(parent.activity, CommodityDetailPageView.getThirdAction(parent.view), null);
	}
}
