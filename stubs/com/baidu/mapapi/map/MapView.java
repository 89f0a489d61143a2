// Stand-in for the Baidu map SDK's MapView, which can't be had: it draws no map; it holds its
// overlays, its centre and zoom (kept in the saved state), child views placed at points, and its
// life-cycle state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	public boolean paused, destroyed;

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public float getZoomLevel() {
		return controller.zoom;
	}

	/**
	 * Empty; the SDK shows or hides its built-in zoom buttons.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	/**
	 * Only flags it; the SDK frees the map's resources here.
	 */
	public void destroy() {
		destroyed = true;
	}

	public void onSaveInstanceState(Bundle state) {
		if (controller.center != null)
			state.putIntArray("baidu_map_center", new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
		state.putFloat("baidu_map_zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] center = state.getIntArray("baidu_map_center");
		if (center != null)
			controller.center = new GeoPoint(center[0], center[1]);
		controller.zoom = state.getFloat("baidu_map_zoom", controller.zoom);
	}

	/** A child's place on the map: at point (null: where it is), aligned by alignment. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
