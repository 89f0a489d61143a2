/*
 * Defers the locate toggle to the map view's handler by posting a MapLocateRunnable. That runnable
 * reads the map view through this listener's package-visible mapView field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGMapView;

/**
 * CListGMapView Locate Button's Click Listener
 */
public final class MapLocateClickListener implements View.OnClickListener {
    final CListGMapView mapView;

    public MapLocateClickListener(CListGMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onClick(View v) {
        mapView.handler.post(new MapLocateRunnable(this));
    }
}
