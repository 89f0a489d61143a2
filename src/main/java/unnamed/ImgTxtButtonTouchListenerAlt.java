/*
 * Recolours the "mText" TextView inside the touched view: pressed colour on ACTION_DOWN, normal
 * colour on ACTION_UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ImgTxtButton;

public final class ImgTxtButtonTouchListenerAlt implements android.view.View.OnTouchListener {
	public ImgTxtButtonTouchListenerAlt(ImgTxtButton imgtxtbutton) {
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
			((TextView) view.findViewWithTag("mText")).setTextColor(view
					.getResources().getColor(R.color.button_text_pressed));
		else if (motionevent.getAction() == MotionEvent.ACTION_UP)
			((TextView) view.findViewWithTag("mText")).setTextColor(view
					.getResources().getColor(R.color.button_text));
		// The event is never consumed, so it still reaches the view's onTouchEvent and click
		// listeners; actions other than down and up leave the label colour unchanged.
		return false;
	}
}
