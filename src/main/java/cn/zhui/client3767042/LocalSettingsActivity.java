/*
 * Loads the notice settings from XML, attaches a change listener to each of the five preferences
 * and writes each one's current value into its summary. Each listener gets this activity and its
 * own preference. The public intervalValues and intervalNames arrays are read from resources
 * before any listener is attached, so they are filled by the time a change arrives.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.SettingsIntervalListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * The new-content notice settings: background notice on/off, how often to look, from and until
 * which hour, vibrate. Each is kept in the app's preferences.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** the interval choices in minutes; intervalNames holds their texts */
	public String[] intervalValues;
	public String[] intervalNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalValues = getResources().getStringArray(R.array.settings_interval_values);
		intervalNames = getResources().getStringArray(R.array.settings_interval_names);
		// Each cast assumes that the key names a preference of that type in local_settings. A key
		// that is not there gives null, and the setOnPreferenceChangeListener call on it then
		// throws.
		CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
		ListPreference interval = (ListPreference) findPreference("interval");
		ListPreference start = (ListPreference) findPreference("starttime");
		ListPreference end = (ListPreference) findPreference("endtime");
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));
		interval.setOnPreferenceChangeListener(new SettingsIntervalListener(this, interval));
		start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
		end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
		vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
		notify.setSummary(notify.isChecked() ? R.string.settings_on : R.string.settings_off);
		// getEntry is the display text that matches the stored value, not the value itself; when
		// no entry matches, it is null and the summary is left empty.
		interval.setSummary(interval.getEntry());
		// The summary is the stored value followed by the hour string; for example, a stored 8
		// shows as 8 directly followed by that string.
		start.setSummary(start.getValue() + getString(R.string.settings_hour));
		end.setSummary(end.getValue() + getString(R.string.settings_hour));
		vibrate.setSummary(vibrate.isChecked() ? R.string.settings_on : R.string.settings_off);
	}
}
