/*
 * Shows a load exception's message as a short toast on the list view's activity; MListLoadTask
 * posts it to the UI handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.MListView;

final class MListLoadErrorToast implements Runnable {
	private MListLoadTask loader;
	private Exception error;

	MListLoadErrorToast(MListLoadTask loader, Exception e) {
		this.loader = loader;
		this.error = e;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(loader.listView), this.error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
