/*
 * Shows the message of an exception that SubmitTask caught while submitting. SubmitTask posts it
 * through the evaluation view's handler, so the call runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopEvaluationView;

final class ErrorMessageRunnable implements Runnable {
	private SubmitTask task;
	private Exception error;
	
	ErrorMessageRunnable(SubmitTask task, Exception error) {
		this.task = task;
		this.error = error;
	}
	
	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.error.getMessage());
	}
}
