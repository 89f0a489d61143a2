/*
 * Runs the removal off the UI thread by starting a new thread with ItemRemoveRequest. That request
 * gets this listener and so, through deleteListener, reaches the adapter and the item.
 */
package unnamed;

import android.content.DialogInterface;

/** The user confirmed: the favourite is removed on the server in the background. */
final class FavDeleteConfirmListener implements DialogInterface.OnClickListener {
	final FavDeleteListener deleteListener;

	FavDeleteConfirmListener(FavDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		new Thread(new ItemRemoveRequest(this)).start();
	}
}
