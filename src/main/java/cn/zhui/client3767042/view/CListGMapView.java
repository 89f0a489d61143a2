/*
 * An activity that lays a bar of back, reload and locate buttons over a map and marks the places
 * of the list named by the ActionItem in its intent. onCreate builds the views, connects a
 * location client and starts MapHelper. MapHelper fetches the list on a new thread and posts the
 * marker work to the activity's handler, so the map is changed on the UI thread. The locating
 * flag, the locate button and the location client live here and are exposed through static
 * accessors.
 */
package cn.zhui.client3767042.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.GalleryData;
import unnamed.ItemGroup;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapItem;
import unnamed.MapLocateClickListener;
import unnamed.MapTouchListener;
import unnamed.ReloadClickListener;

import java.util.ArrayList;

/**
 * The places of an action's list on Google Maps: a marker for each place with coordinates (its
 * info window shows the title); buttons to go back, reload and show where the device is.
 */
public class CListGMapView extends Activity {
	/**
	 * Created together with the activity, so its posts run on the thread that built the activity.
	 */
	public final Handler handler = new Handler();
	public final MapHelper mapHelper = new MapHelper();
	private GoogleMap map;
	/**
	 * Starts false, matching the locate button's off look; only setLocating changes it.
	 */
	private boolean locating;
	private Button locateButton;
	private LocationClient locationClient;
	private ActionItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry the item under this key; every reload fetches with this same item.
		item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		MapView mapView = new MapView(this);
		map = mapView.getMap();
		map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		mapView.setOnTouchListener(new MapTouchListener(this));
		LinearLayout bar = new LinearLayout(this);
		bar.addView(button(R.string.content_goback, new FinishClickListener(this)));
		bar.addView(button(R.string.content_refresh, new ReloadClickListener(this)));
		locateButton = button(R.string.map_locate, new MapLocateClickListener(this));
		// The locate button starts in its off look.
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		bar.addView(locateButton);
		FrameLayout root = new FrameLayout(this);
		root.addView(mapView);
		root.addView(bar);
		setContentView(root);
		locationClient = new LocationClient(this);
		locationClient.connect();
		// The first load starts as soon as the views and the map exist.
		mapHelper.refresh();
	}

	private Button button(int text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** Loads the places and marks them; a touch on the map closes the info window shown. */
	public final class MapHelper implements Runnable {
		/**
		 * Holds the markers of the last successful load, so onMapTouched can close every info
		 * window.
		 */
		private final ArrayList<Marker> markers = new ArrayList<Marker>();

		public void refresh() {
			// Each refresh starts its own thread, so two quick refreshes run two fetches, and the
			// one that posts last decides the markers.
			new Thread(this).start();
		}

		public void onMapTouched() {
			for (Marker marker : markers)
				marker.hideInfoWindow();
		}

		public void run() {
			try {
				final GalleryData data = ApiClient.fetchMapList(CListGMapView.this, item);
				// A failed response shows its message and leaves the markers of the previous load
				// on the map.
				if (!data.response.success) {
					AlertUtil.showAlert(CListGMapView.this, data.response.message, data.response);
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						// The map and the marker list are cleared together, so the list matches
						// what the map shows.
						map.clear();
						markers.clear();
						for (ItemGroup group : data.sections) {
							MapItem place = group.innerItem.mapItem;
							// A place with an empty latitude or longitude gets no marker. The
							// others are parsed as decimal degrees, for example "31.2" and
							// "121.5".
							if (!place.latitude.equals("") && !place.longitude.equals(""))
								markers.add(map.addMarker(new MarkerOptions().title(place.title).position(
										new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude)))));
						}
					}
				});
			} catch (Exception e) {
				// Any exception from the fetch ends in the generic load-failed alert, without the
				// server's message.
				AlertUtil.showAlert(CListGMapView.this, getString(R.string.load_failed), null);
			}
		}
	}

	public static GoogleMap getMap(CListGMapView a) { return a.map; }
	public static boolean isLocating(CListGMapView a) { return a.locating; }
	public static void setLocating(CListGMapView a, boolean locating) { a.locating = locating; }
	public static Button getLocateButton(CListGMapView a) { return a.locateButton; }
	public static LocationClient getLocationClient(CListGMapView a) { return a.locationClient; }

	/** Whether the device's location (GPS or network) is switched on. */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True when either the GPS or the network provider is on; false only when both are off.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
