package unnamed;

import cn.zhui.client3767042.view.WeShopEvaluationView;

final class OrderMessageRunnable implements Runnable {
	private SubmitTask task;
	private CommentSubmitResult result;
	
	OrderMessageRunnable(SubmitTask task, CommentSubmitResult result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// API-path failure: shows the server message in result.status.message on the UI thread.
		WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.result.status.message);
	}
}
