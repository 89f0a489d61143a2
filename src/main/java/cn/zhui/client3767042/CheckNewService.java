/*
 * Polls the server for new content from a handler on the service's main thread. Each start command
 * restarts the poll loop. Each run checks the hour window and requests WsCheckNew with the last
 * seen id on a background task. When NewCount is not zero, it stores the new id, may vibrate, and
 * opens AlarmAlert. Settings are read from the app's default preferences file on every poll, so
 * changes apply from the next poll.
 */
package cn.zhui.client3767042;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import org.json.JSONObject;

import unnamed.HttpClient;
import unnamed.ServerConfig;
import unnamed.ZhuiInfo;

import java.util.Calendar;

/**
 * The background notice in "http" push mode: at each start, then every "interval" minutes, asks the
 * server for content newer than the last seen one, within the hours from "starttime" until
 * "endtime", and raises the AlarmAlert for it (vibrating when "vibrate" is on).
 */
public class CheckNewService extends Service {
	private final Handler handler = new Handler();
	private final Runnable poll = new Runnable() {
		public void run() {
			check();
			// The next poll is scheduled right after this one starts its request. The interval is
			// in minutes, so the default "30" gives 30 * 60000 = 1,800,000 ms.
			handler.postDelayed(this, Integer.parseInt(prefs().getString("interval", "30")) * 60000L);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing the pending poll first means a repeated start does not run two loops; the first
		// check then runs at once.
		handler.removeCallbacks(poll);
		handler.post(poll);
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	private SharedPreferences prefs() {
		return getSharedPreferences("cn.zhui.client3767042_preferences", Context.MODE_PRIVATE);
	}

	private void check() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The window includes the start hour and excludes the end hour: with 8 and 22, hours 8 to
		// 21 poll and hour 22 does not. A start at or after the end never polls.
		if (hour < Integer.parseInt(prefs().getString("starttime", "8"))
				|| hour >= Integer.parseInt(prefs().getString("endtime", "22")))
			return;
		final String url = ServerConfig.getServerUrl(this, "") + "/weshop/notify/WsCheckNew." + ServerConfig.scriptExtension
				+ "?lastId=" + prefs().getLong("lastid", 0) + ServerConfig.getCommonParams(this);
		new AsyncTask<Object, Object, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				try {
					return new JSONObject(HttpClient.request(CheckNewService.this, url, 0, false, false));
				} catch (Exception e) {
					return null;
				}
			}

			protected void onPostExecute(JSONObject json) {
				// A failed request or a NewCount of 0 leaves lastid unchanged, so the next poll
				// asks from the same id again.
				if (json == null || json.optInt("NewCount") == 0)
					return;
				ZhuiInfo info = new ZhuiInfo(json);
				// lastid is saved before the alert opens, so the next poll does not announce the
				// same content again.
				prefs().edit().putLong("lastid", info.newLastId).commit();
				if (prefs().getBoolean("vibrate", true))
					((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service's context.
				startActivity(new Intent(CheckNewService.this, AlarmAlert.class).putExtra("ZhuiInfo", info)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}.execute();
	}
}
