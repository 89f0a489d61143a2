/*
 * Configures the map from the view's result. It sets zoom level 14, enables clicks and the
 * built-in zoom controls, and adds a MapItemOverlay built from the result sections. It also adds a
 * hidden popup that the overlay reuses. The overlay constructor must fill the shared overlay item
 * list before the list is added and before its first point centres the map. With no marker at all,
 * get(0) throws IndexOutOfBoundsException.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListMapView;

import com.baidu.mapapi.map.MapView;

public final class MapSetupTask implements Runnable {
  private CListMapView view;

  public MapSetupTask(CListMapView view) {
    this.view = view;
  }

  public final void run() {
    CListMapView.getMap(this.view).setZoom(14);
    CListMapView.getMap(this.view).enableClick(true);
    CListMapView.getMapView().setBuiltInZoomControls(true);
    Drawable marker = this.view.getResources().getDrawable(R.drawable.map_marker);
    // A drawable draws nothing without bounds, so its bounds are set to its intrinsic size.
    marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
    CListMapView.setOverlay(this.view, new MapItemOverlay(this.view, marker, CListMapView.getResult(this.view).sections, CListMapView.getMapView()));
    CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.view));
    CListMapView.getOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
    // the map is centred on the first item with coordinates, the first marker
    CListMapView.getMap(this.view).setCenter(CListMapView.getOverlayItems(this.view).get(0).getPoint());
    CListMapView.getMapView().refresh();
    CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_popup, null));
    // The popup starts with no geo point and hidden; MapItemOverlay.onTap later moves it to a
    // marker.
    CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    CListMapView.getPopupView().setVisibility(View.GONE);
  }
}
