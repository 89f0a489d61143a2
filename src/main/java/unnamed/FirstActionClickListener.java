/*
 * Tap handler for the first action button wired by DetailBindRunnable. It launches the first
 * action stored on the detail view, read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class FirstActionClickListener implements View.OnClickListener {
    private DetailBindRunnable parent;

    FirstActionClickListener(DetailBindRunnable parent) {
        this.parent = parent;
    }

	@Override
	public final void onClick(View v) {
    	ActionLauncher.launch(parent.activity, CommodityDetailPageView.getFirstAction(parent.view), null);
	}
}
