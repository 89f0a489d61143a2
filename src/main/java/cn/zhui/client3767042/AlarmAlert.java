/*
 * Shows a modal alert for the ZhuiInfo that CheckNewService puts in the intent, with its new
 * content as the message; the positive button hands the info to AlarmOpenMainListener and the
 * negative one goes to AlarmCancelListener.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmCancelListener;
import unnamed.AlarmOpenMainListener;
import unnamed.ZhuiInfo;

/** Tells of the new content of the "ZhuiInfo" extra: open it in main, or cancel. */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhuiInfo info = (ZhuiInfo) getIntent().getSerializableExtra("ZhuiInfo");
		// Because setCancelable(false) is set, the back key does not dismiss the dialog, so the
		// user has to pick one of the two buttons.
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alarm_title)
				.setMessage(info.newContent).setPositiveButton(R.string.alarm_open, new AlarmOpenMainListener(this, info))
				.setNegativeButton(R.string.cancel, new AlarmCancelListener(this)).setCancelable(false).show();
	}
}
