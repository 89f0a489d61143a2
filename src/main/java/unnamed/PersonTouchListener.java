/*
 * Sets the row's background to the pressed colour on finger down and back to white on the
 * following up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.R;

/** Shows a post row pressed while a finger is on it; the row still gets the touch. */
final class PersonTouchListener implements View.OnTouchListener {
	PersonTouchListener(PersonDetailAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// ACTION_MOVE keeps the pressed colour; up, cancel and every other action restore white.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(v.getResources().getColor(R.color.row_pressed));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			v.setBackgroundColor(v.getResources().getColor(R.color.white));
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
