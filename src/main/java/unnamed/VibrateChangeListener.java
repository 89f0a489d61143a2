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

  public VibrateChangeListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.vibratePreference = paramCheckBoxPreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    String str;
    if (((Boolean)paramObject).booleanValue())
      str = this.activity.getString(R.string.settings_on);
    else
      str = this.activity.getString(R.string.settings_off);
    this.vibratePreference.setSummary(str);
    this.activity.getSharedPreferences("cn.zhui.client3767042_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", (Boolean)paramObject).commit();
    return true;
  }
}
