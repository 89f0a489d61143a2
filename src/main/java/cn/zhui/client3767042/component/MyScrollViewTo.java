/*
 * Adds an overscroll pull to a ScrollView by moving the scroll position of its only child, not of
 * the ScrollView itself. onTouchEvent tracks each move; while the scroll is at an edge, or the
 * child is already pulled, it consumes the move and shifts the child. On release it sets step and
 * drifting and sends one message to ScrollViewHandler, which reads and changes this state through
 * the static accessors.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollViewHandler;

/**
 * A ScrollView whose content can be pulled past its top or bottom edge; the content follows the
 * finger at half its speed and, on release, ScrollViewHandler drifts it back into place.
 */
public class MyScrollViewTo extends ScrollView {
	private final ScrollViewHandler handler = new ScrollViewHandler(this);
	/** how far the content is pulled past the edge, as its scrollTo y */
	private int offset;
	private int step;
	private boolean drifting;
	private float lastY;

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void addOffset(MyScrollViewTo view, int value) {
		view.offset += value;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static void setStep(MyScrollViewTo view, int step) {
		view.step = step;
	}

	public static boolean isDrifting(MyScrollViewTo view) {
		return view.drifting;
	}

	/** the view the pull moves: the content */
	public static View getScrollTarget(MyScrollViewTo view) {
		return view.getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A child can take the down event, so onTouchEvent may never see it; resetting here
			// keeps lastY right for the first move.
			drifting = false;
			lastY = event.getY();
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getChildCount() == 0)
			return super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drifting = false;
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive dy means the finger moves up. Example: at the top, a 40 px downward
				// move gives dy = -40 and an offset of 0 - 20 = -20, which shifts the content 20
				// px down.
				int dy = (int) (lastY - event.getY());
				lastY = event.getY();
				boolean atTop = getScrollY() == 0;
				// A child no taller than the view counts as being at both the top and the bottom.
				boolean atBottom = getScrollY() + getHeight() >= getChildAt(0).getHeight();
				// a pull goes on while the content is out of place, or starts at an edge
				if (offset != 0 || (atTop && dy < 0) || (atBottom && dy > 0)) {
					int pulled = offset + dy / 2;
					// A move that would carry the pull past its rest point stops at 0: offset -20
					// with dy 60 gives 10, which becomes 0, and later moves scroll normally.
					offset = (offset < 0 && pulled > 0) || (offset > 0 && pulled < 0) ? 0 : pulled;
					getChildAt(0).scrollTo(0, offset);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (offset != 0) {
					// ScrollViewHandler moves by the step once and stops a step against the offset,
					// so the way back is one step of the whole offset
					step = -offset;
					drifting = true;
					handler.sendEmptyMessage(0);
				}
				break;
		}
		return super.onTouchEvent(event);
	}
}
