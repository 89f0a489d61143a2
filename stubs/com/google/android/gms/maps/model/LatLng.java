// Stand-in for Google Maps' LatLng, which can't be had: a point in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude, longitude;

	public LatLng(double latitude, double longitude) {
		// Not clamped or wrapped, unlike the Maps API's LatLng.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
