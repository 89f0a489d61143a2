/*
 * Posted by PhotoUploadTask when its upload throws. On the handler's thread it sets the task's
 * item back to 0% progress, marks it removable again and refreshes the grid, so the delete button
 * reappears.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopEvaluationView;

final class UploadResetRunnable implements Runnable {
	private PhotoUploadTask task;

	UploadResetRunnable(PhotoUploadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		WeShopEvaluationView.getAdapter(task.evaluationView).getItemAt(task.position).progress = 0;
		WeShopEvaluationView.getAdapter(task.evaluationView).getItemAt(task.position).removable = 1;
		WeShopEvaluationView.getAdapter(task.evaluationView).notifyDataSetChanged();
	}
}
