/*
 * Tap handler for the second section wired by DetailBindRunnable. It launches the second action
 * stored on the detail view, read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class SecondActionClickListener implements View.OnClickListener {
    private DetailBindRunnable parent;

    SecondActionClickListener(DetailBindRunnable parent) {
        this.parent = parent;
    }

	@Override
	public final void onClick(View v) {
    	ActionLauncher.launch(parent.activity, CommodityDetailPageView.getSecondAction(parent.view), null);
	}
}
