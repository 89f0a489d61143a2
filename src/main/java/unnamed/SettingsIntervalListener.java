/*
 * Reacts to a new value of the polling-interval list preference. It shows the matching name as the
 * summary and saves the raw value under "interval" in the app's preferences file. When the
 * push_mode string is "http", it stops and then starts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3767042.CheckNewService;
import cn.zhui.client3767042.LocalSettingsActivity;
import cn.zhui.client3767042.R;

/**
 * 轮询时间下拉选择
 */
public final class SettingsIntervalListener implements Preference.OnPreferenceChangeListener{
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public SettingsIntervalListener(LocalSettingsActivity activity, ListPreference preference){
		this.activity = activity;
		this.preference = preference;
	}
	@Override
	public final boolean onPreferenceChange(Preference prefer, Object newValue) {
		int index;
		// Only the first three values are searched; a match breaks with its index, so value i gets
		// name i.
		for(index=0; index<3; index++){
			if(activity.intervalValues[index].equals(newValue)){
				break;
			}
		}
		preference.setSummary(activity.intervalNames[index]);

		//保存此设置
		final String PREFS_NAME = "cn.zhui.client3767042_preferences";
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// commit() writes the value synchronously, so it is stored before the service restart
		// below.
		editor.putString("interval", (String) newValue);
		editor.commit();
		
		//更新消息通知服务
		if(activity.getString(R.string.push_mode).equals("http")){
			Intent stop = new Intent(activity, CheckNewService.class);
			activity.stopService(stop);
			Intent start = new Intent(activity, CheckNewService.class);
			activity.startService(start);
		}
		// Returning true lets the preference also keep the new value itself.
		return true;
	}
}
