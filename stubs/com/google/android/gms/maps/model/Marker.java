// Stand-in for Google Maps' Marker, which can't be had. Its info window is the view the map's
// InfoWindowAdapter gives (GoogleMap.shownInfoWindow while shown).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
	private final GoogleMap map;
	private final MarkerOptions options;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void showInfoWindow() {
		// Only getInfoWindow is used; Maps falls back to getInfoContents on null.
		map.shownInfoWindow = map.infoWindowAdapter.getInfoWindow(this);
	}

	public void hideInfoWindow() {
		map.shownInfoWindow = null;
	}
}
