// Stand-in for Google Maps' UiSettings, which can't be had: the settings are taken and not used.
package com.google.android.gms.maps;

public final class UiSettings {
	public void setCompassEnabled(boolean enabled) {
	}
}
