package unnamed;

import android.view.View;
import android.widget.Toast;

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
   		// The keyboard is hidden before validation, so it closes on both paths.
   		WeShopEvaluationView.l(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.k(evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.m(evaluationView)) {
    		Toast.makeText(WeShopEvaluationView.b(evaluationView), 2131165604, Toast.LENGTH_SHORT).show();
        }
    	else {
    		// Joins the first id of each group with a trailing comma, such as "12,15,". With no
    		// groups it stays empty.
    		String picIds = "";
    		for (int i = 0; i < WeShopEvaluationView.n(evaluationView).size(); i++) {
    			picIds = picIds + ((PicIdItem)((PicGroup)WeShopEvaluationView.n(evaluationView).get(i)).a.get(0)).a + ",";
    		}
    		// The submit runs on a plain thread. Results reach the UI only through posted
    		// runnables.
    		new Thread(new SubmitTask(this, picIds)).start();
    	}
	}
}
