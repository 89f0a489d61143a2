/*
 * Runs on the evaluation view's handler after ApiClient.submitComment succeeds. It shows the
 * submitted toast, sets result code 222 on the activity and finishes it, returning to the previous
 * page.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

final class OrderSuccessRunnable implements Runnable {
	private SubmitTask task;
	
	OrderSuccessRunnable(SubmitTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.eval_submitted, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(222);
		WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
	}
}
