package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3767042.LocalSettingsActivity;
import cn.zhui.client3767042.R;

public final class StartTimeChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private ListPreference summaryPreference;
  private LocalSettingsActivity activity;

  public StartTimeChangeListener(LocalSettingsActivity paramLocalSettingsActivity, ListPreference paramListPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.summaryPreference = paramListPreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.summaryPreference.setSummary((String)paramObject + this.activity.getString(R.string.settings_hour));
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.zhui.client3767042_preferences", Context.MODE_PRIVATE).edit();
    localEditor.putString("starttime", (String)paramObject);
    localEditor.commit();
    return true;
  }
}
