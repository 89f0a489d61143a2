/*
 * Closes the dialog, then calls PayCheckUtil.installPlugin with the activity of the PayProcessTask
 * it was built for.
 */
package unnamed;

import android.content.DialogInterface;

/** "Install" of the missing UnionPay plug-in dialog: asks the plug-in to be installed. */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private PayProcessTask task;

	PayConfirmListener(PayProcessTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PayCheckUtil.installPlugin(task.activity);
	}
}
