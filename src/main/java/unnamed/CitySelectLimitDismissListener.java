/*
 * Dialog button listener whose click only dismisses the dialog; the constructor ignores the task
 * it receives, so no state is held.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog telling that the tapped region has no lower level. */
final class CitySelectLimitDismissListener implements DialogInterface.OnClickListener {
	CitySelectLimitDismissListener(CitySelectTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
