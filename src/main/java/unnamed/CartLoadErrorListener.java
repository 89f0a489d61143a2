/*
 * The constructor takes the load task but stores nothing; onClick ignores which button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** The button of the cart's load error dialog: closes it. */
public final class CartLoadErrorListener implements DialogInterface.OnClickListener {
	public CartLoadErrorListener(CartLoadTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
