/*
 * Handles a button press in the dialog shown by AlertDialogActivity, choosing what to do from the
 * activity's status flag and UI control code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3767042.component.AlertDialogActivity;
import cn.zhui.client3767042.main;

public final class AlertDialogClickListener implements android.content.DialogInterface.OnClickListener {
    
	private AlertDialogActivity activity;
	
	public AlertDialogClickListener(AlertDialogActivity alertdialogactivity) {
		activity = alertdialogactivity;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		// When the status is true, the UI control code picks the outcome: 1, 2 and 6 become the
		// activity's result code, 7 and 8 go back to main, and any other code just finishes.
		if (AlertDialogActivity.getStatus(activity)) {
			switch (AlertDialogActivity.getUiControl(activity)) {

				case 1: {
					activity.setResult(0x1);
					break;
				}
				case 2: {
					activity.setResult(0x2);
					break;
				}

				case 6: {
					activity.setResult(0x6);
					break;

				}
				// Codes 7 and 8 return before finish(), so the dialog activity is not finished
				// here; 8 differs only by the RELOAD extra.
				case 7: {
					Intent intent = new Intent(activity, main.class);
					intent.setFlags(0x4000000);
					intent.addFlags(0x20000000);
					activity.startActivity(intent);
					return;
				}
				case 8: {
					Intent intent = new Intent(activity, main.class);
					intent.setFlags(0x4000000);
					intent.addFlags(0x20000000);
					intent.putExtra("RELOAD", true);
					activity.startActivity(intent);
					return;
				}
				default:
					break;
			}

			activity.finish();

		} else {
			// With a false status the activity stays open and the attached action item, if any, is
			// launched instead.
			if (AlertDialogActivity.getActionItem(activity) != null) {
				ActionLauncher.launch(activity, AlertDialogActivity.getActionItem(activity), null);
			}
		}
	}
}
