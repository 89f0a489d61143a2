/*
 * Pauses the map view returned by CListMapView's static getter; the constructor keeps no reference
 * to its argument.
 */
package unnamed;

import cn.zhui.client3767042.view.CListMapView;

public class MapViewPauseHelper
{
  public MapViewPauseHelper(CListMapView view)
  {
  }

  public void pauseMap()
  {
    CListMapView.getMapView().onPause();
  }
}
