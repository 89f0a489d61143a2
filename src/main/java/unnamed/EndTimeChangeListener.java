/*
 * Handles a change to the end-hour list setting: it shows the chosen value followed by the hour
 * unit string as the summary and saves it under endtime.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3767042.LocalSettingsActivity;
import cn.zhui.client3767042.R;

public final class EndTimeChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private ListPreference summaryPreference;
  private LocalSettingsActivity activity;

  public EndTimeChangeListener(LocalSettingsActivity activity, ListPreference summaryPreference)
  {
    this.activity = activity;
    this.summaryPreference = summaryPreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // For a chosen value of "22", the summary becomes 22 followed by the settings_hour text; the
    // value is stored unchanged.
    this.summaryPreference.setSummary((String)newValue + this.activity.getString(R.string.settings_hour));
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3767042_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("endtime", (String)newValue);
    editor.commit();
    return true;
  }
}
