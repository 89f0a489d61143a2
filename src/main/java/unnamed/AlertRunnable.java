package unnamed;

import cn.zhui.client3767042.view.WeShopEvaluationView;

final class AlertRunnable implements Runnable {
	private AddPhotoClickListener clickListener;
	
    AlertRunnable(AddPhotoClickListener clickListener) {
    	this.clickListener = clickListener;
    }
    
    @Override
    public final void run() {
    	// Runs through post, so the message, string resource 2131165383, is shown on the view's
    	// thread.
    	WeShopEvaluationView.showMessage(this.clickListener.evaluationView, WeShopEvaluationView.getActivity(this.clickListener.evaluationView), WeShopEvaluationView.getActivity(this.clickListener.evaluationView).getString(2131165383));
    }
}
