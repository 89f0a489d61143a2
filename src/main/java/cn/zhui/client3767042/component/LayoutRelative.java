/*
 * Takes a touch gesture away from its children once it becomes a rightward, mostly horizontal
 * drag, but only while setTouchable(true) is in effect; otherwise the children keep every event.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The layout a screen's page views are put in. While touchable, it takes a drag to the right from
 * the page it holds (its own touch listener then gets the drag); pages turn this on only where
 * they have nothing to scroll that way, e.g. at their left edge or first picture.
 */
public class LayoutRelative extends RelativeLayout {
	private boolean touchable;
	private float downX;
	private float downY;

	public LayoutRelative(Context context) {
		super(context);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The down point is recorded even while not touchable, so a drag is measured from
			// where it really began if touchable turns on mid-gesture.
			downX = event.getX();
			downY = event.getY();
		} else if (touchable && event.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = event.getX() - downX;
			// Example: with a 16 px slop, a move of 20 px right and 5 px down is taken; 20 px
			// right and 30 px down, or any move to the left, is not.
			if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(event.getY() - downY))
				return true;
		}
		return super.onInterceptTouchEvent(event);
	}
}
