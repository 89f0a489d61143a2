/*
 * Reacts to the background-notification checkbox. Turning it on starts, and turning it off stops,
 * the background service that matches the push_mode string resource. It then updates the checkbox
 * summary and saves the choice under bgnotification. Push mode is re-read from resources for each
 * check. A value other than http or socket starts or stops no service, but the flag is still
 * saved.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3767042.CheckNewService;
import cn.zhui.client3767042.LocalSettingsActivity;
import cn.zhui.client3767042.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private CheckBoxPreference notifyPreference;
  private LocalSettingsActivity activity;

  public BackgroundNotifyChangeListener(LocalSettingsActivity activity, CheckBoxPreference notifyPreference)
  {
    this.activity = activity;
    this.notifyPreference = notifyPreference;
  }

  // The configured push mode decides which background service is started or stopped.
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // Writes to the same preferences file that the start-time, end-time and vibrate listeners use,
    // so these settings share one store.
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3767042_preferences", Context.MODE_PRIVATE).edit();
    if (((Boolean)newValue).booleanValue())
    {
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.startService(new Intent().setClass(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.startService(new Intent().setClass(this.activity, TuisongService.class));
      this.notifyPreference.setSummary(this.activity.getString(R.string.settings_on));
      editor.putBoolean("bgnotification", true);
      editor.commit();
    }
    else
    {
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.stopService(new Intent().setClass(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.stopService(new Intent().setClass(this.activity, TuisongService.class));
      this.notifyPreference.setSummary(this.activity.getString(R.string.settings_off));
      editor.putBoolean("bgnotification", false);
      editor.commit();
    }
    // Returning true accepts the change, so the checkbox also takes the new checked state.
    return true;
  }
}
