package unnamed;

import android.view.View;

import cn.zhui.client3767042.BaseActivity;

/**
 * Click handler that hides the activity's overlay view with GONE, so the overlay also stops taking
 * layout space. The clicked view is ignored.
 */
public final class HideViewClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public HideViewClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.overlayView.setVisibility(View.GONE);
	}
}
