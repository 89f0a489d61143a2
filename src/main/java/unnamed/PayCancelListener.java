/*
 * Only dismisses the dialog; the task passed to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" of the missing UnionPay plug-in dialog. */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayProcessTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
