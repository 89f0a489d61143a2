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
		// The one-argument a() is read first, then its result is passed to the two-argument a().
		WeShopEvaluationView.a(this.evaluationView, WeShopEvaluationView.a(this.evaluationView));
	}
}
