/*
 * Shows the no-photos message on the evaluation view. The view's activity is passed as the context
 * and is also used to look up the string. AddPhotoClickListener posts it when the cover list is
 * empty.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

final class AlertRunnable implements Runnable {
	private AddPhotoClickListener clickListener;
	
    AlertRunnable(AddPhotoClickListener clickListener) {
    	this.clickListener = clickListener;
    }
    
    @Override
    public final void run() {
    	// Runs through post, so the message is shown on the view's thread.
    	WeShopEvaluationView.showMessage(this.clickListener.evaluationView, WeShopEvaluationView.getActivity(this.clickListener.evaluationView), WeShopEvaluationView.getActivity(this.clickListener.evaluationView).getString(R.string.eval_no_photos));
    }
}
