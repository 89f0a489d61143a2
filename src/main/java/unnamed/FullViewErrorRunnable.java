/*
 * Runs after a full-list load threw: it hides the list's footer and shows the error's message in a
 * dialog, and it is that dialog's listener for both buttons. Retry shows the footer again and
 * starts the view's load runnable on a new thread; the other button finishes the host activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListFullView;

/** After a load of the full list threw: its message, with retry (loads the page again) and finish (closes the screen). */
final class FullViewErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private final FullViewLoadRunnable loader;
	private final Exception error;

	FullViewErrorRunnable(FullViewLoadRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	public void run() {
		CListFullView.getFooterView(loader.view).setVisibility(View.GONE);
		new AlertDialog.Builder(CListFullView.getHostActivity(loader.view)).setIcon(R.drawable.data_error).setTitle(R.string.load_error)
				.setMessage(error.getMessage()).setPositiveButton(R.string.load_error_retry, this).setNegativeButton(R.string.load_error_finish, this).show();
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			CListFullView.getFooterView(loader.view).setVisibility(View.VISIBLE);
			// The runnable comes from the view's accessor, not from loader, and each retry gets a
			// fresh Thread.
			new Thread(CListFullView.getLoadRunnable(loader.view)).start();
		} else {
			CListFullView.getHostActivity(loader.view).finish();
		}
	}
}
