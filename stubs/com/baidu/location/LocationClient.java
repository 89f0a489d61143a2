// Stand-in for the Baidu location SDK's LocationClient, which can't be had. The device's place is a
// setting: "location" ("latitude,longitude") in the app's default preferences. While started, a
// requestLocation() hands that place to the listeners on the main thread; with no place set there
// is no fix and nothing is handed on.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored here; Baidu's client applies it, such as its coordinate type and scan
	 * interval.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0: requested; 1: not started. */
	public int requestLocation() {
		if (!started)
			return 1;
		String[] place = PreferenceManager.getDefaultSharedPreferences(context).getString("location", "").split(",");
		if (place.length == 2) {
			final BDLocation fix = new BDLocation(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					for (BDLocationListener listener : listeners)
						listener.onReceiveLocation(fix);
				}
			});
		}
		return 0;
	}
}
