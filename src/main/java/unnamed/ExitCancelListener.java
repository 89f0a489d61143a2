/*
 * Negative button of the exit question: it dismisses the dialog and keeps no reference to its
 * parent listener.
 */
package unnamed;

import android.content.DialogInterface;

/** The user stays: the exit question closes. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlDragTouchListener parent) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
