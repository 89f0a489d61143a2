/*
 * Ends the URL submit path of SubmitTask. It does what OrderSuccessRunnable does, except that the
 * activity's result code is 60235, so the two paths finish with different codes.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable {
	private SubmitTask task;
	
	SubmitSuccessRunnable(SubmitTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.eval_submitted, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(60235);
		WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
	}
}
