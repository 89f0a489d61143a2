/*
 * A callback that receives one forwarded touch event and returns nothing.
 */
package unnamed;

import android.view.MotionEvent;

public interface MotionEventListener {
	void onTouch(MotionEvent event);
}
