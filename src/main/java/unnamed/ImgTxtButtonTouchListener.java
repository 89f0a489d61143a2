/*
 * Gives a button-like view pressed feedback by recolouring its "mText" label while a touch is
 * down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ImgTxtButton;

public final class ImgTxtButtonTouchListener implements android.view.View.OnTouchListener {
	public ImgTxtButtonTouchListener(ImgTxtButton imgtxtbutton) {
	}

	public final boolean onTouch(View v, MotionEvent motionEvent) {
		// Only ACTION_DOWN and ACTION_UP change the colour; any other action, such as a move,
		// leaves it as it is.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.button_text_pressed));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.button_text));
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
