// Stand-in for Google Play services' LocationClient, which can't be had. The device's place is a
// setting: "location" ("latitude,longitude") in the app's default preferences; connect() connects,
// and getLastLocation() is that place, or null (no fix yet) when none is set.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

public class LocationClient {
	private final Context context;
	private Location last;
	private boolean connected;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void connect() {
		// Connects at once; Play services connects asynchronously, reporting through connection
		// callbacks.
		connected = true;
		String[] place = PreferenceManager.getDefaultSharedPreferences(context).getString("location", "").split(",");
		if (place.length == 2) {
			last = new Location("stub");
			last.setLatitude(Double.parseDouble(place[0]));
			last.setLongitude(Double.parseDouble(place[1]));
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public Location getLastLocation() {
		return last;
	}
}
