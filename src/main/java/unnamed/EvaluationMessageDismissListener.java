/*
 * Dialog click handler for the evaluation screen that closes the dialog on any button; because the
 * view is dropped, it cannot change the evaluation's state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopEvaluationView;

/**
 * 对话框按钮被单击--关闭
 */
public final class EvaluationMessageDismissListener implements DialogInterface.OnClickListener {
	/**
	 * The view argument is not stored. Any button press just closes the dialog.
	 */
	public EvaluationMessageDismissListener(WeShopEvaluationView view) {
	}
	
    @Override
	public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
	}
}
