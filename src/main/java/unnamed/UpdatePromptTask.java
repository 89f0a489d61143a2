/*
 * Runnable that closes the update check's progress dialog and offers the newer version in an
 * alert. The positive button opens the download URL with an ACTION_VIEW intent, and the negative
 * button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.R;

/** Shows the newer version found; download opens its URL. */
final class UpdatePromptTask implements Runnable {
	private final UpdateCheckTask task;
	private final String message;
	private final String url;

	UpdatePromptTask(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	public void run() {
		// Declared final because the anonymous button listener below captures it.
		final OptionListActivity activity = task.parent.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setTitle(R.string.options_update).setMessage(message)
				.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.zz_no, null).show();
	}
}
