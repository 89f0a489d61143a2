/*
 * Dialog button handler that leaves the alarm alert for the main screen. On click it copies six
 * fields of the stored alarm info into intent extras, starts main, and then finishes the alert
 * activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3767042.AlarmAlert;
import cn.zhui.client3767042.main;

public final class AlarmOpenMainListener implements
		android.content.DialogInterface.OnClickListener {

	private ZhuiInfo alarmInfo;
	private AlarmAlert alarmAlert;

	public AlarmOpenMainListener(AlarmAlert alarmAlert,
			ZhuiInfo alarmInfo) {
		this.alarmAlert = alarmAlert;
		this.alarmInfo = alarmInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		Intent intent = new Intent(this.alarmAlert, main.class);
		// main is started as a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The extras are read back by key, so these key strings must keep exactly this spelling.
		// NewLastID is a long, NewContent is a string, and the other four are ints.
		Bundle extras = new Bundle();
		extras.putInt("SCID", this.alarmInfo.scid);
		extras.putInt("SoftID", this.alarmInfo.softId);
		extras.putLong("NewLastID", this.alarmInfo.newLastId);
		extras.putString("NewContent", this.alarmInfo.newContent);
		extras.putInt("ZhuiType", this.alarmInfo.zhuiType);
		extras.putInt("ZhuiID", this.alarmInfo.zhuiId);
		intent.putExtras(extras);
		this.alarmAlert.startActivity(intent);
		// Finishing the alert after startActivity closes the alarm screen once main has been
		// requested.
		this.alarmAlert.finish();
	}
}
