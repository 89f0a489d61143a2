/*
 * Hands the state Bundle to the map view from the static CListMapView.getMapView, so the map saves
 * its own instance state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3767042.view.CListMapView;

public final class MapSaveStateListener
  implements MapSaveStateCallback
{
  public MapSaveStateListener(CListMapView view) {
    
  }

  @Override
  public final void onSaveState(Bundle state) {
    CListMapView.getMapView().onSaveInstanceState(state);
  }
}
