/*
 * The dialog is shown before the thread starts. UpdateErrorTask, UpdatePromptTask and
 * UpdateStatusTask each dismiss it through the same getProgressDialog call.
 */
package unnamed;

import cn.zhui.client3767042.OptionListActivity;

/** Starts the update check (UpdateCheckTask) behind the options' progress dialog. */
final class UpdateTaskParent {
	final OptionRowClickListener owner;

	UpdateTaskParent(OptionRowClickListener owner) {
		this.owner = owner;
	}

	void start() {
		OptionListActivity.getProgressDialog(owner.activity).show();
		new Thread(new UpdateCheckTask(this)).start();
	}
}
