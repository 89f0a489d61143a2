/*
 * Runnable that closes the update check's progress dialog and shows the load-failed alert,
 * reaching the options activity through task.parent.owner. It touches dialogs, so it has to run on
 * the UI thread.
 */
package unnamed;

import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.R;

/** The update check failed: the load failure message shows. */
final class UpdateErrorTask implements Runnable {
	private final UpdateCheckTask task;
	private final Exception exception;

	UpdateErrorTask(UpdateCheckTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	public void run() {
		OptionListActivity activity = task.parent.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
	}
}
