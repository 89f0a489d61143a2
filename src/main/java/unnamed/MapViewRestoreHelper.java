/*
 * Restores saved state into the map view returned by CListMapView's static getter, not into the
 * view passed to the constructor.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3767042.view.CListMapView;

public class MapViewRestoreHelper
{
  public MapViewRestoreHelper(CListMapView view)
  {
  }

  public void restoreMapState(Bundle savedInstanceState)
  {
    CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
  }
}
