// Stand-in for Google Maps' MapView, which can't be had: an empty view holding its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	public GoogleMap getMap() {
		// Never null here; the Maps API's getMap() can return null.
		return map;
	}
}
