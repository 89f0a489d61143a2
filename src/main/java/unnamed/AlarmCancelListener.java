/*
 * Dialog button handler that closes the alarm alert activity it was built with and does nothing
 * else, so pressing it dismisses the alarm without opening any other screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.AlarmAlert;

public final class AlarmCancelListener implements
		android.content.DialogInterface.OnClickListener {

	private AlarmAlert alarmAlert;

	public AlarmCancelListener(AlarmAlert alarmAlert) {
		this.alarmAlert = alarmAlert;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.alarmAlert.finish();
	}
}
