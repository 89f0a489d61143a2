/*
 * Shows a fixed load-failed alert in the task view's context. The exception passed in is not kept,
 * so its message is never shown.
 */
package unnamed;

import cn.zhui.client3767042.R;

/** Tells the user that the content could not be loaded. */
final class ContentShowLoadErrorTask implements Runnable {
	private ContentShowLoadTask task;

	ContentShowLoadErrorTask(ContentShowLoadTask task, Exception error) {
		this.task = task;
	}

	@Override
	public final void run() {
		AlertUtil.showAlert(task.view.context, task.view.context.getString(R.string.load_failed), null);
	}
}
