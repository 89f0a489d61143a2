/*
 * Passes the resume callback on to the map view returned by the static CListMapView.getMapView.
 */
package unnamed;

import cn.zhui.client3767042.view.CListMapView;

public final class MapResumeListener
  implements ActionCallback
{
  public MapResumeListener(CListMapView view)
  {
    
  }

  @Override
  public final void onAction() {
    CListMapView.getMapView().onResume();
  }
}
