/*
 * Tap handler for the photo section's button wired by DetailBindRunnable. It launches the photo
 * action stored on the detail view, read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class PhotoClickListener implements View.OnClickListener {
    private DetailBindRunnable parent;

    PhotoClickListener(DetailBindRunnable parent) {
        this.parent = parent;
    }

	@Override
	public final void onClick(View v) {
	  	ActionLauncher.launch(parent.activity, CommodityDetailPageView.getPhotoAction(parent.view), null);
	}
}
