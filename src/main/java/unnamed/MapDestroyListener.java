/*
 * Releases map resources on destroy. It stops the view's location client when one exists, then
 * destroys the shared map view.
 */
package unnamed;

import cn.zhui.client3767042.view.CListMapView;

public final class MapDestroyListener
  implements MapDestroyCallback
{
  private CListMapView view;

  public MapDestroyListener(CListMapView view)
  {
    this.view = view;
  }

  @Override
  public final void onDestroy() {
    if (CListMapView.getLocationClient(this.view) != null)
      CListMapView.getLocationClient(this.view).stop();
    CListMapView.getMapView().destroy();
  }
}
