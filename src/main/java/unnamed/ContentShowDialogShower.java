/*
 * Runnable that creates and shows a prepared AlertDialog when run, so it can be posted to a
 * handler from another thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowDialogShower implements Runnable {
	private AlertDialog.Builder builder;

	public ContentShowDialogShower(ContentShowView view,
			AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
		builder.create().show();
	}
}
