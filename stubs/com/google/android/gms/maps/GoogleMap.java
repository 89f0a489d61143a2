// Stand-in for Google Maps' GoogleMap, which can't be had: it draws no map; it keeps its markers,
// camera, my-location layer, UI settings and the info window shown.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public final List<Marker> markers = new ArrayList<Marker>();
	public InfoWindowAdapter infoWindowAdapter;
	public View shownInfoWindow;
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocation;
	private LatLng target;
	private float zoom;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
		shownInfoWindow = null;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocation = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocation;
	}

	public void animateCamera(CameraUpdate update) {
		// Jumps at once; the Maps API animates there.
		target = update.target;
		zoom = update.zoom;
	}

	/** The camera's target (null until it has moved) and zoom. */
	public LatLng getCameraTarget() {
		return target;
	}

	/**
	 * Neither camera getter is in the Maps API, which reports target and zoom through
	 * getCameraPosition().
	 */
	public float getCameraZoom() {
		return zoom;
	}
}
