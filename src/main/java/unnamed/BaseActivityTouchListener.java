/*
 * Forwards every motion event to the activity's handleTouch and ignores the event's action and
 * coordinates.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3767042.BaseActivity;

public final class BaseActivityTouchListener implements
		MotionEventListener {
	private BaseActivity activity;

	public BaseActivityTouchListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		this.activity.handleTouch();
	}
}
