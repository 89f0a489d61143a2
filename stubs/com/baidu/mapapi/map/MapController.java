// Stand-in for the Baidu map SDK's MapController, which can't be had: moves its MapView's centre and
// zoom; an animation ends at once, sending its message.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	float zoom;

	public float setZoom(float level) {
		return zoom = level;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void animateTo(GeoPoint point, Message message) {
		center = point;
		if (message != null)
			message.sendToTarget();
	}

	public void enableClick(boolean enabled) {
	}
}
