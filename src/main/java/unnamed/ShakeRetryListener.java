/*
 * On a button press it builds a ShakeViewHelper for the task's shake view and refreshes it; the
 * dialog and which arguments are not read.
 */
package unnamed;

import android.content.DialogInterface;

/** The failed shake's dialog button: closes the dialog and lets the user shake again. */
final class ShakeRetryListener implements DialogInterface.OnClickListener {
	private final ShakeErrorDialogTask task;

	ShakeRetryListener(ShakeErrorDialogTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		new ShakeViewHelper(task.view).refresh();
	}
}
