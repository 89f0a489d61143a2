package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3767042.AlarmAlert;
import cn.zhui.client3767042.main;

/**
 * Opens the main activity with the alarm's identifiers, then closes the alarm alert.
 */
public final class AlarmOpenMainListener implements
		android.content.DialogInterface.OnClickListener {

	private ZhuiInfo alarmInfo;
	private AlarmAlert alarmAlert;

	public AlarmOpenMainListener(AlarmAlert AlarmAlert,
			ZhuiInfo paramMyAlarmInfo) {
		this.alarmAlert = AlarmAlert;
		this.alarmInfo = paramMyAlarmInfo;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent1 = new Intent(this.alarmAlert, main.class);
		// main is started as a new task.
		localIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Bundle localBundle = new Bundle();
		// The receiver reads these by key, so names and types must stay in step. NewLastID is a
		// long, NewContent is a String, and the rest are ints.
		localBundle.putInt("SCID", this.alarmInfo.scid);
		localBundle.putInt("SoftID", this.alarmInfo.softId);
		localBundle.putLong("NewLastID", this.alarmInfo.newLastId);
		localBundle.putString("NewContent", this.alarmInfo.newContent);
		localBundle.putInt("ZhuiType", this.alarmInfo.zhuiType);
		localBundle.putInt("ZhuiID", this.alarmInfo.zhuiId);
		localIntent1.putExtras(localBundle);
		this.alarmAlert.startActivity(localIntent1);
		this.alarmAlert.finish();
	}
}
