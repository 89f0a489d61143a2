/*
 * Handles the submit click. It hides the keyboard and shows an invalid toast when the view's input
 * check fails. Otherwise it joins the first picture id of each photo into a comma list and runs
 * SubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

/**
 * 点击按钮，提交评价
 */
public final class SubmitClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;
    final ActionItem actionItem;

    public SubmitClickListener(WeShopEvaluationView view, ActionItem item) {
    	evaluationView = view;
    	actionItem = item;
    }
    
   	@Override
	public final void onClick(View v) {
   		WeShopEvaluationView.getInputManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInputView(evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.isInputValid(evaluationView)) {
    		Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), R.string.eval_invalid, Toast.LENGTH_SHORT).show();
        }
    	else {
    		String picIds = "";
    		for (int i = 0; i < WeShopEvaluationView.getPhotoList(evaluationView).size(); i++) {
    			// Example: ids 7 and 9 give "7,9," with a trailing comma, while no photos give the
    			// empty string that SubmitTask checks. Each photo needs at least one picture.
    			picIds = picIds + WeShopEvaluationView.getPhotoList(evaluationView).get(i).pictures.get(0).id + ",";
    		}
    		new Thread(new SubmitTask(this, picIds)).start();
    	}
	}
}
