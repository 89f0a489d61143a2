/*
 * Receives location fixes for a CListMapView. Each non-null fix is copied into the view's shared
 * location data, which is then pushed to the location overlay. The map is redrawn and then
 * animated to the new position.
 */
package unnamed;

import cn.zhui.client3767042.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class LocationReceiver
  implements BDLocationListener
{
  private CListMapView view;

  public LocationReceiver(CListMapView view)
  {
    this.view = view;
  }

  public final void onReceiveLocation(BDLocation location) {
    if (location != null)
    {
      CListMapView.getLocationData(this.view).latitude = location.getLatitude();
      CListMapView.getLocationData(this.view).longitude = location.getLongitude();
      CListMapView.getLocationData(this.view).accuracy = location.getRadius();
      CListMapView.getLocationData(this.view).direction = location.getDerect();
      CListMapView.getLocationOverlay(this.view).setData(CListMapView.getLocationData(this.view));
      CListMapView.getMapView().refresh();
      // GeoPoint takes microdegrees, so degrees are scaled by 1e6 and truncated; a latitude of
      // 39.915 becomes 39915000. The handler's message 1 is passed along with the animation.
      CListMapView.getMap(this.view).animateTo(new GeoPoint((int)(1000000.0D * CListMapView.getLocationData(this.view).latitude), (int)(1000000.0D * CListMapView.getLocationData(this.view).longitude)), CListMapView.getHandler(this.view).obtainMessage(1));
    }
  }

  /**
   * POI results are ignored.
   */
  public final void onReceivePoi(BDLocation location)
  {
  }
}
