/*
 * Supplies a custom Google Maps info window that shows the marker's title in white. One view is
 * inflated in the constructor and refilled for each marker.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final View	view;

	public MapInfoWindowAdapter(CListGMapView owner) {
		view = owner.getLayoutInflater().inflate(R.layout.map_info_window, null);
	}

	public final View getInfoContents(Marker marker) {
		// Because getInfoWindow always returns a view, the map uses that view and does not ask for
		// contents.
		return null;
	}

	public final View getInfoWindow(Marker marker) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.app_package_name));

		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleText.length(), 0);
			titleUi.setText(titleText);
		}
		else {
			// A null title clears the text, so the reused view does not show an earlier marker's
			// title.
			titleUi.setText("");
		}

		return view;
	}
}
