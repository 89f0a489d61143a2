package unnamed;

import cn.zhui.client3767042.view.WeShopEvaluationView;

final class StatusMessageRunnable implements Runnable {
	private SubmitTask task;
	private ActionData result;
	
	StatusMessageRunnable(SubmitTask task, ActionData result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// URL-path failure: shows the message held in result.message on the UI thread.
		WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.result.message);
	}
}
