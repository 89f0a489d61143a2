// Stand-in for the Baidu map SDK's OverlayItem, which can't be had: a marker's point and texts.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		// Title and snippet are dropped; the SDK keeps them.
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
