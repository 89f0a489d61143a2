/*
 * Click handler of the floating button in the full-screen web mode. It asks for exit confirmation
 * only when the activity reports drag neither enabled nor done; confirming goes to
 * ExitAppConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;
import cn.zhui.client3767042.R;

/**
 * A click on the float button that no touch handled (from a key, say) asks whether to leave the
 * app; a tap is handled by HtmlDragTouchListener, which leaves the drag flag set.
 */
final class HtmlFloatClickListener implements View.OnClickListener {
	final HtmlModeInitRunnable initRunnable;

	HtmlFloatClickListener(HtmlModeInitRunnable initRunnable) {
		this.initRunnable = initRunnable;
	}

	@Override
	public final void onClick(View v) {
		HtmlModeActivity activity = initRunnable.host.activity;
		// If either flag is set, the click belongs to a drag or to a tap already handled, so no
		// dialog appears and nothing else happens.
		if (HtmlModeActivity.isDragEnabled(activity) || HtmlModeActivity.isDragged(activity))
			return;
		new AlertDialog.Builder(activity).setIcon(R.drawable.ic_notify).setTitle(R.string.dialog_title)
				.setMessage(R.string.exit_message).setPositiveButton(R.string.exit_ok, new ExitAppConfirmListener(this))
				.setNegativeButton(R.string.exit_cancel, null).show();
	}
}
