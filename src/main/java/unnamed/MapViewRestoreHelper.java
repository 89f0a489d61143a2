package unnamed;

import android.os.Bundle;

import cn.zhui.client3767042.view.CListMapView;

public class MapViewRestoreHelper
{
  public MapViewRestoreHelper(CListMapView paramCListMapView)
  {
  }

  public void restoreMapState(Bundle paramBundle)
  {
    CListMapView.getMapView().onRestoreInstanceState(paramBundle);
  }
}
