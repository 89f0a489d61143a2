/*
 * Updates the remaining-characters label after each edit of the evaluation text, measured against
 * a limit of 140. The other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

/**
 * 文字字数变化
 */
public final class WordCountWatcher implements TextWatcher {
	private WeShopEvaluationView evaluationView;
	
	public WordCountWatcher(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		int maxLen = 140;
		// Goes negative once the text passes 140 characters, and the negative number is shown as
		// it is: 150 characters show -10.
		int remain = maxLen - s.length();//可输入的字数
		// replace puts the count in place of every '#' in the eval_chars_left string.
		WeShopEvaluationView.getCountView(this.evaluationView).setText(WeShopEvaluationView.getActivity(this.evaluationView).getString(R.string.eval_chars_left).replace("#", String.valueOf(remain)));
	}
}
