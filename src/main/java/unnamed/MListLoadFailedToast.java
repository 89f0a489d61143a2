/*
 * The message is read from MListView.getResult at run time rather than at posting, so it shows
 * whatever result the list view holds when the handler runs.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.MListView;

/**
 * Shows the status message of a load whose status reported failure. MListLoadTask posts it to the
 * list's handler.
 */
final class MListLoadFailedToast implements Runnable {
	private MListLoadTask loader;

	MListLoadFailedToast(MListLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(loader.listView), MListView.getResult(loader.listView).status.message,
				Toast.LENGTH_SHORT).show();
	}
}
