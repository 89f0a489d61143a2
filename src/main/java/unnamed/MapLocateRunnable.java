/*
 * Runs on the map view's handler to toggle location tracking on the map. Turning off hides the
 * my-location layer and the compass, shows the off button image and clears the locating flag;
 * turning on does the reverse. While turning on, if location services are off, the system location
 * settings screen opens instead of any camera move.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * CListGMapView Locate Runnable
 */
final class MapLocateRunnable implements Runnable {
    private MapLocateClickListener listener;

    MapLocateRunnable(MapLocateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The locating flag picks the direction, and each branch flips it at its end, so the next
        // click does the opposite.
        if (CListGMapView.isLocating(listener.mapView)) {
            CListGMapView.getMap(listener.mapView).setMyLocationEnabled(false);
            CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_off);
            CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(false);
            CListGMapView.setLocating(listener.mapView, false);
        } else {
            CListGMapView.getMap(listener.mapView).setMyLocationEnabled(true);
            CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_on);
            CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(true);
            // The flag goes on before the services check, so after the settings screen opens the
            // map already counts as locating, and the next click turns tracking off.
            CListGMapView.setLocating(listener.mapView, true);

            if (!CListGMapView.isLocationEnabled(listener.mapView)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                listener.mapView.startActivity(intent);
            } else {
                // The camera moves to the last known position at zoom level 14 only with a
                // connected client that has one; otherwise the map stays where it is.
                if (CListGMapView.getLocationClient(listener.mapView) != null
                        && CListGMapView.getLocationClient(listener.mapView).isConnected()
                        && CListGMapView.getLocationClient(listener.mapView).getLastLocation() != null) {
                    // Latitude and longitude come from separate getLastLocation calls on the same
                    // client.
                    CListGMapView.getMap(listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                    CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLatitude(),
                                    CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLongitude()),
                            14.0f));
                }
            }
        }
    }
}
