/*
 * Runnable that closes the update check's progress dialog and shows the server's status message,
 * handing the status object on to AlertUtil.showAlert as well.
 */
package unnamed;

import cn.zhui.client3767042.OptionListActivity;

/** The server found no update: its status shows. */
final class UpdateStatusTask implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateResponse response;

	UpdateStatusTask(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	public void run() {
		OptionListActivity.getProgressDialog(task.parent.owner.activity).dismiss();
		AlertUtil.showAlert(task.parent.owner.activity, response.status.message, response.status);
	}
}
