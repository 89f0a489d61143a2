/*
 * Shows the outcome of an action: a dialog activity when the response carries action items,
 * otherwise a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.component.AlertDialogActivity;

final class ShowResultRunnable implements Runnable {
	ShowResultRunnable(ActionData actiondata, Activity activity,
			String s) {
		data = actiondata;
		this.activity = activity;
		message = s;
	}

	private ActionData data;
	private Activity activity;
	private String message;
	
	public final void run() {
		// Only the first action item is passed on; its UI control, the status and the return code
		// go as extras, and the result comes back with request code 60234.
		if (data != null && data.actionItems != null && data.actionItems.size() > 0) {
			Intent intent = new Intent(activity, AlertDialogActivity.class);
			intent.putExtra("ReturnCode", data.returnCode);
			intent.putExtra("Status", data.success);
			intent.putExtra("UIControl", data.actionItems.get(0).uiControl);
			intent.putExtra("ActionItem", data.actionItems.get(0));
			activity.startActivityForResult(intent, 60234);
		}else{
			// The toast uses the application context, not the activity.
			Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show();
		}
		
	}
}
