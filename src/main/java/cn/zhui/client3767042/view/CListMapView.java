/*
 * Shows a list's places as markers on a Baidu map and adds a button that turns the device's own
 * location on and off. The constructor builds the map, the location overlay, the location client
 * and the button, and hands the host activity callbacks for resume, pause, save, restore and
 * destroy. It then fetches the list on a background thread and posts MapSetupTask to its handler
 * when the fetch succeeds. Helper classes read and write the shared state (result, overlay,
 * selected marker, the locating flag) through the static accessors.
 */
package cn.zhui.client3767042.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ApiClient;
import unnamed.GalleryData;
import unnamed.LocationReceiver;
import unnamed.MapDestroyListener;
import unnamed.MapItemOverlay;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapSetupTask;
import unnamed.MapToggleClickListener;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;

import java.util.ArrayList;

/**
 * The places of an action's list on the (Baidu) map: a marker for each place with coordinates; the
 * locate button shows where the device is. The map follows the screen's life cycle.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * Static, so every instance shares one map: each constructor replaces it, and getMapView and
	 * getMap always refer to the newest one, whatever view is passed.
	 */
	private static MapView mapView;
	private static View popupView;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private GalleryData result;
	private MapItemOverlay overlay;
	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	/**
	 * -1 means no marker is selected.
	 */
	private int selectedIndex = -1;
	private boolean locating;
	private final LocationClient locationClient;
	/**
	 * One reused object that the location receiver can fill in for the overlay.
	 */
	private final LocationData locationData = new LocationData();
	private final MyLocationOverlay locationOverlay;
	private final Button locateButton;

	public CListMapView(BaseActivity host, final ActionItem item) {
		super(host);
		activity = host;
		mapView = new MapView(host);
		// The map fills the layout. The button is added after it, so it draws on top, in the
		// bottom-right corner.
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(host);
		locationClient.registerLocationListener(new LocationReceiver(this));
		locateButton = new Button(host);
		locateButton.setText(R.string.map_locate);
		// Starts with the off background, matching locating being false.
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new MapToggleClickListener(this));
		LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		corner.addRule(ALIGN_PARENT_RIGHT);
		corner.addRule(ALIGN_PARENT_BOTTOM);
		addView(locateButton, corner);
		// Each assignment replaces whatever callback the host held before, so the map follows the
		// screen's life cycle.
		host.resumeCallback = new MapResumeListener(this);
		host.pauseHelper = new MapViewPauseHelper(this);
		host.saveStateCallback = new MapSaveStateListener(this);
		host.restoreHelper = new MapViewRestoreHelper(this);
		host.destroyCallback = new MapDestroyListener(this);
		// The handler was created on the constructing (UI) thread, so MapSetupTask runs there
		// while the fetch runs off it.
		new Thread(new Runnable() {
			public void run() {
				try {
					// result is set before the post, so MapSetupTask can read it through
					// getResult.
					result = ApiClient.fetchMapList(activity, item);
					if (result.response.success)
						handler.post(new MapSetupTask(CListMapView.this));
					else
						AlertUtil.showAlert(activity, result.response.message, result.response);
				} catch (Exception e) {
					// Any exception, a null result included, ends in the generic load-failed
					// alert.
					AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
				}
			}
		}).start();
	}

	public static MapView getMapView() { return mapView; }
	public static View getPopupView() { return popupView; }
	public static void setPopupView(View v) { popupView = v; }
	/**
	 * Uses the static map, not the one built by v.
	 */
	public static MapController getMap(CListMapView v) { return mapView.getController(); }
	public static BaseActivity getActivity(CListMapView v) { return v.activity; }
	public static Handler getHandler(CListMapView v) { return v.handler; }
	public static GalleryData getResult(CListMapView v) { return v.result; }
	public static MapItemOverlay getOverlay(CListMapView v) { return v.overlay; }
	public static void setOverlay(CListMapView v, MapItemOverlay overlay) { v.overlay = overlay; }
	public static ArrayList<OverlayItem> getOverlayItems(CListMapView v) { return v.overlayItems; }
	public static int getSelectedIndex(CListMapView v) { return v.selectedIndex; }
	public static void setSelectedIndex(CListMapView v, int index) { v.selectedIndex = index; }
	public static boolean isLocating(CListMapView v) { return v.locating; }
	public static void setLocating(CListMapView v, boolean locating) { v.locating = locating; }
	public static LocationClient getLocationClient(CListMapView v) { return v.locationClient; }
	public static LocationData getLocationData(CListMapView v) { return v.locationData; }
	public static MyLocationOverlay getLocationOverlay(CListMapView v) { return v.locationOverlay; }
	public static Button getLocateButton(CListMapView v) { return v.locateButton; }

	/** Asks the location client for GPS fixes in the map's coordinates. */
	public static void configureLocation(CListMapView v) {
		// Only builds the option; nothing here starts the client.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is Baidu's latitude and longitude system, the one its map draws in, so fixes line
		// up with the markers.
		option.setCoorType("bd09ll");
		v.locationClient.setLocOption(option);
	}
}
