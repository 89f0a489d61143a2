/*
 * Flips the map view's locating flag and then applies it. Turning on starts the location client if
 * needed, configures it, requests a fix, enables the compass and shows the "on" icon. Turning off
 * stops the client if it is running, disables the compass and shows the "off" icon.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListMapView;

final class MapToggleTask
  implements Runnable
{
  private MapToggleClickListener listener;

  MapToggleTask(MapToggleClickListener listener)
  {
    this.listener = listener;
  }

  public final void run() {
    CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));
    if (CListMapView.isLocating(this.listener.view))
    {
      // The isStarted checks here and when turning off keep repeated toggles from starting or
      // stopping the client twice.
      if (!CListMapView.getLocationClient(this.listener.view).isStarted())
        CListMapView.getLocationClient(this.listener.view).start();
      CListMapView.configureLocation(this.listener.view);
      CListMapView.getLocationClient(this.listener.view).requestLocation();
      CListMapView.getLocationOverlay(this.listener.view).enableCompass();
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_locate_on);
      return;
    }
    if (CListMapView.getLocationClient(this.listener.view).isStarted())
      CListMapView.getLocationClient(this.listener.view).stop();
    CListMapView.getLocationOverlay(this.listener.view).disableCompass();
    CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_locate_off);
  }
}
