/*
 * Tells the owner's mapHelper about each touch and returns false, so the touch still reaches the
 * map's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.view.CListGMapView;

public final class MapTouchListener implements View.OnTouchListener {
	public MapTouchListener(CListGMapView owner) {
		view = owner;
	}

	private CListGMapView	view;

	public final boolean onTouch(View v, MotionEvent event) {
		view.mapHelper.onMapTouched();
		return false;
	}
}
