/*
 * Reads Status, UIControl and ActionItem from the intent and then shows an alert. Its OK listener
 * and its key listener both get this activity and read those three values back through the static
 * getters.
 */
package cn.zhui.client3767042.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.AlertDialogClickListener;
import unnamed.DialogKeyListener;

/**
 * A server status with an action, as a dialog: the action's title is the message; its button
 * either acts on the status (UIControl) or opens the action.
 */
public class AlertDialogActivity extends Activity {
	private boolean status;
	private int uiControl;
	private ActionItem actionItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getIntent().getBooleanExtra("Status", false);
		uiControl = getIntent().getIntExtra("UIControl", 0);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// setCancelable(false) stops Back and outside taps from dismissing the dialog. Back
		// therefore reaches only DialogKeyListener, and the dialog closes only through code in the
		// listeners.
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setMessage(actionItem.title)
				.setPositiveButton(R.string.ok, new AlertDialogClickListener(this))
				.setOnKeyListener(new DialogKeyListener(this)).setCancelable(false).show();
	}

	public static boolean getStatus(AlertDialogActivity activity) {
		return activity.status;
	}

	public static int getUiControl(AlertDialogActivity activity) {
		return activity.uiControl;
	}

	public static ActionItem getActionItem(AlertDialogActivity activity) {
		return activity.actionItem;
	}
}
