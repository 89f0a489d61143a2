/*
 * Touch listener for grid cells that recolours the touched view on every event it receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.R;

/** Shows a grid cell pressed while a finger is on it; the touch goes on to the click. */
final class ItemTouchListener implements View.OnTouchListener {
	ItemTouchListener(GridAdapter adapter) {
	}

	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// Down and move pick the selected colour, while up, cancel and any other action restore
		// the normal colour.
		v.setBackgroundColor(v.getResources().getColor(action == MotionEvent.ACTION_DOWN
				|| action == MotionEvent.ACTION_MOVE ? R.color.list_item_bg_selected : R.color.list_item_bg_normal));
		return false;
	}
}
