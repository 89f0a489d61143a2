/*
 * Builds the intent from the evaluation view's state at each click: its first cover entry, a fresh
 * ActionItem and the selected pictures. The launched screen therefore sees the selection as it
 * stands when the user taps.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * Opens BaseActivity with action 200007 and the current selection. The result comes back to the
 * activity with request code 60234.
 */
final class AddPhotoCellClickListener implements View.OnClickListener {

	private WeShopEvaluationAdapter adapter;

	AddPhotoCellClickListener(WeShopEvaluationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.evaluationView), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		// A new ActionItem is built for every click, so actionType is its only field set here and
		// every other field keeps its default.
		actionItem.actionType = 200007;
		// The cover list must not be empty, because get(0) throws otherwise.
		intent.putExtra("CoverInfo",(Serializable)(WeShopEvaluationView.getCoverList(adapter.evaluationView).get(0)));
		intent.putExtra("ActionItem", actionItem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.evaluationView));
		WeShopEvaluationView.getActivity(adapter.evaluationView).startActivityForResult(intent, 60234);
	}
}
