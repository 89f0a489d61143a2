/*
 * Handles the vibrate checkbox: it sets the summary to the on or off string and saves the new
 * boolean under vibrate.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3767042.LocalSettingsActivity;
import cn.zhui.client3767042.R;

public final class VibrateChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private CheckBoxPreference vibratePreference;
  private LocalSettingsActivity activity;

  public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference vibratePreference)
  {
    this.activity = activity;
    this.vibratePreference = vibratePreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    String summary;
    if (((Boolean)newValue).booleanValue())
      summary = this.activity.getString(R.string.settings_on);
    else
      summary = this.activity.getString(R.string.settings_off);
    this.vibratePreference.setSummary(summary);
    // Uses the same preferences file as the other settings listeners; returning true then lets the
    // checkbox keep the new state.
    this.activity.getSharedPreferences("cn.zhui.client3767042_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", (Boolean)newValue).commit();
    return true;
  }
}
