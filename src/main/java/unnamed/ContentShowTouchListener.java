/*
 * Touch handler that drags a view and its companion menu vertically inside the screen, and treats
 * a touch with no drag as a back action. Down records the start Y and arms dragging. Move shifts
 * both views by the finger's travel. Up steps back through history or finishes the activity when
 * nothing moved.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowTouchListener implements View.OnTouchListener {
	private ContentShowView view;

	public ContentShowTouchListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.view.webviewtool_y = (int) event.getRawY();
			this.view.canscroll = true;
			this.view.change = false;
			break;
		case MotionEvent.ACTION_UP:
			// 添加点击事件
			if (!this.view.change) {
				if (this.view.historyback.size() > 1)
					this.view.back();
				else
					this.view.context.finish();
			}
			this.view.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int yDistance = (int) event.getRawY() - this.view.webviewtool_y;
			int l = v.getLeft();
			int menuLeft = this.view.menu.getLeft();
			int t = v.getTop() + yDistance;
			int r = v.getRight();
			int menuRight = this.view.menu.getRight();
			int b = v.getBottom() + yDistance;
			if (this.view.canscroll) {
				// Moves of 5 pixels or less are skipped and leave change false, so a slight jitter
				// still counts as a tap.
				if (Math.abs(t - v.getTop()) <= 5 && Math.abs(b - v.getBottom()) <= 5)
					break;
				// The view is clamped to the range 0 to screenHeight. For example, a 100-pixel
				// view dragged to top -20 is laid out at 0 to 100.
				if (t < 0) {
					t = 0;
					b = 0 + v.getHeight();
				}
				if (b > this.view.screenHeight) {
					b = this.view.screenHeight;
					t = b - v.getHeight();
				}
				v.layout(l, t, r, b);
				this.view.menu.layout(menuLeft, t, menuRight, b);
				// Re-basing the start Y makes each move relative to the last applied position.
				this.view.webviewtool_y = (int) event.getRawY();
				this.view.change = true;
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
