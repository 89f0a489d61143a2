/*
 * Closes the dialog and its activity when key code 4 arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client3767042.component.AlertDialogActivity;

public final class DialogKeyListener implements android.content.DialogInterface.OnKeyListener {


	private AlertDialogActivity activity;
	
	public DialogKeyListener(AlertDialogActivity alertdialogactivity) {
		activity = alertdialogactivity;
	}
	
	public final boolean onKey(DialogInterface dialoginterface, int keyCode,
			KeyEvent keyevent) {
		if(keyCode == 4) {
			dialoginterface.dismiss();
			activity.finish();
		}
		// Returning true for every key marks all key events as consumed, so no other key reaches
		// the dialog's default handling.
		return true;
	}
}
