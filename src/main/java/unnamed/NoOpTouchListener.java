/*
 * Touch listener that ignores its constructor argument and each event, returning false so that
 * touches pass on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.view.CListGridView;

public final class NoOpTouchListener implements View.OnTouchListener {
	public NoOpTouchListener(CListGridView cListGridView) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
