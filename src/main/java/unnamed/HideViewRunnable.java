package unnamed;

import android.view.View;

import cn.zhui.client3767042.BaseActivity;

/**
 * Hides the activity's overlay view as a Runnable, so the hiding can be posted to run later on a
 * handler or view.
 */
public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;

	public HideViewRunnable(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void run() {
		activity.overlayView.setVisibility(View.GONE);
	}
}
