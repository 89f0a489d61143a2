/*
 * Button listener that only dismisses the clicked dialog; the task given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog of a failed city list load. */
final class CitySelectErrorDismissListener implements DialogInterface.OnClickListener {
	CitySelectErrorDismissListener(CitySelectTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
