package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * 增加照片被点击
 */
public final class AddPhotoClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;

    public AddPhotoClickListener(WeShopEvaluationView view) {
    	evaluationView = view;
    }
    
    @Override
    public final void onClick(View v) {
    	// The picker opens only when the cover list holds an entry. Its first entry goes as CoverInfo and must
    	// be Serializable.
    	if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0) {
    	    final Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
    		actionItem.actionType = 200007;
    		intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(evaluationView).get(0));
    		intent.putExtra("ActionItem", actionItem);
    		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
    		// Request code 60234 is the one PhotoResultHandler checks.
    		WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, 60234);
    	}
    	else {
    		// With an empty cover list, a message is shown through a posted AlertRunnable instead.
    		WeShopEvaluationView.getHandler(evaluationView).post(new AlertRunnable(this));
    	}
    }
}
