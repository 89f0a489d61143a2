/*
 * Serves as the WeiboDetailCallback refresh hook for one evaluation view. It redraws the view by
 * passing the view's own current adapter back to setAdapter.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopEvaluationView;

/**
 * 评价刷新
 */
public final class EvaluationRefresher implements WeiboDetailCallback {
	private WeShopEvaluationView evaluationView;
	
	public EvaluationRefresher(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}
	
	@Override
	public final void refresh() {
		// The adapter is read, then set again.
		WeShopEvaluationView.setAdapter(this.evaluationView, WeShopEvaluationView.getAdapter(this.evaluationView));
	}
}
