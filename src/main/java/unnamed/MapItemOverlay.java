/*
 * Puts a marker on the map for each ItemGroup whose latitude and longitude are both non-empty, and
 * runs a two-tap popup for those markers. The constructor fills the view's shared overlay item
 * list and its own items list in the same order. Because of this, one tap index selects both a
 * marker's point and its group. A first tap on a marker shows the shared popup with the group's
 * title and records the index as selected in the view. A second tap on the same marker runs the
 * group's action.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.MapCardActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay {
  
  private CListMapView view;
  private ArrayList items;
  private GeoPoint[] points;
  private TextView label;

  public MapItemOverlay(CListMapView view, Drawable marker, ArrayList sections, MapView mapView) {
    super(marker, mapView);
    this.view = view;
    // items holds the entries with a marker, so a marker's index is its entry's index here.
    this.items = new ArrayList();
    // points is indexed like the list given; entries without coordinates stay null.
    this.points = new GeoPoint[sections.size()];
    // The loop ends only through the return, once every entry has been checked; an empty longitude
    // skips its entry through continue.
    for (int i = 0; ; i++) {
      if (i >= this.points.length)
        return;
      // items without coordinates get no marker
      if (!((ItemGroup)sections.get(i)).innerItem.mapItem.latitude.equals(""))
      {
        if (((ItemGroup)sections.get(i)).innerItem.mapItem.longitude.equals(""))
          continue;
        // Coordinate strings are parsed as degrees and scaled to microdegrees, so "31.2304"
        // becomes 31230400. A string that is not a number makes Double.parseDouble throw
        // NumberFormatException out of the constructor.
        this.points[i] = new GeoPoint((int)(1000000.0D * Double.parseDouble(((ItemGroup)sections.get(i)).innerItem.mapItem.latitude)), (int)(1000000.0D * Double.parseDouble(((ItemGroup)sections.get(i)).innerItem.mapItem.longitude)));
        CListMapView.getOverlayItems(view).add(new OverlayItem(this.points[i], "", ""));
        this.items.add(sections.get(i));
      }
    }
  }

  protected final boolean onTap(int index) {
    // a second tap on the marker whose popup is shown runs its action
    if (CListMapView.getSelectedIndex(this.view) == index) {
        ItemGroup group  = (ItemGroup)this.items.get(CListMapView.getSelectedIndex(this.view));
        // When the group has no actions, a second tap changes nothing and the selection stays.
        if  ((group.actions != null) && (group.actions.size() > 0))
        {
          // The first action marked checked is used; if none is checked, the first action is used.
          ActionItem action = group.actions.get(0);
          for (int i = 0; i < group.actions.size(); i++) {
            if (group.actions.get(i).checked) {
              action = group.actions.get(i);
              break;
            }
          }
          if (action != null) {
            // The selection is cleared before launching, so the next tap on this marker shows the
            // popup again instead of running the action.
            CListMapView.setSelectedIndex(this.view, -1);
            // Action type 16 opens MapCardActivity with the group's map item and skips
            // ActionLauncher.
            if (action.actionType == 16)
            {
              Intent intent = new Intent(CListMapView.getActivity(this.view), MapCardActivity.class);
              intent.putExtra("isExtends", true);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              Bundle extras = new Bundle();
              extras.putSerializable("mapitem", group.innerItem.mapItem);
              intent.putExtras(extras);
              CListMapView.getActivity(this.view).startActivity(intent);
              return true;
            }
            ActionLauncher.launch(CListMapView.getActivity(this.view), action, null);
          }
          return true;
        }
    }
    else {
        // A single shared popup is moved to the tapped marker's point and given its title, so
        // selecting another marker moves the popup rather than adding a new one.
        GeoPoint point = CListMapView.getOverlayItems(this.view).get(index).getPoint();
        CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
        CListMapView.getPopupView().setVisibility(View.VISIBLE);
        this.label = ((TextView)CListMapView.getPopupView().findViewById(R.id.item_title));
        this.label.setText(((ItemGroup)this.items.get(index)).innerItem.mapItem.title);
        CListMapView.setSelectedIndex(this.view, index);
    }
    return true;
  }

  public final boolean onTap(GeoPoint point, MapView mapView) {
    // Every map tap hides the popup before the base overlay handles the tap.
    CListMapView.getPopupView().setVisibility(View.GONE);
    return super.onTap(point, mapView);
  }
}
