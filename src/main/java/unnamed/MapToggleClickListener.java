/*
 * A click posts a MapToggleTask to the map view's handler, so the locating toggle runs on that
 * handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListMapView;

public final class MapToggleClickListener
  implements View.OnClickListener
{
  final CListMapView view;

  public MapToggleClickListener(CListMapView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    CListMapView.getHandler(this.view).post(new MapToggleTask(this));
  }
}
