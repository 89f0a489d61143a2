/*
 * Holds a single activity reference, set once in the package-private constructor.
 */
package unnamed;

import android.app.Activity;

/** The screen that opens the notice settings (OpenSettingsClickListener). */
public final class SettingsHolder {
	final Activity activity;

	SettingsHolder(Activity activity) {
		this.activity = activity;
	}
}
