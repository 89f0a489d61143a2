/*
 * Exit button of the full-screen web mode toolbar. It shows a confirm dialog whose positive button
 * goes to ExitAppDialogListener; the negative button has no listener, so it only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3767042.R;

/** The toolbar's exit button asks whether to leave the app. */
final class HtmlExitClickListener implements View.OnClickListener {
	final HtmlModeInitRunnable initRunnable;

	HtmlExitClickListener(HtmlModeInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(initRunnable.host.activity).setIcon(R.drawable.ic_notify).setTitle(R.string.dialog_title)
				.setMessage(R.string.exit_message).setPositiveButton(R.string.exit_ok, new ExitAppDialogListener(this))
				.setNegativeButton(R.string.exit_cancel, null).show();
	}
}
