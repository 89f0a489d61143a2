// Stand-in for the Baidu map SDK's MyLocationOverlay, which can't be had: the layer that would draw
// the device's fix and compass; it keeps the fix it was given.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	public LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	/**
	 * Empty; the SDK draws the compass.
	 */
	public void enableCompass() {
	}

	public void disableCompass() {
	}
}
