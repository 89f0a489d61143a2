/*
 * On click, builds an action of type 232 with parameter FilterType=3 and runs a MyOrderTask for it
 * from the detail view's activity. FinishFilterClickListener does the same with FilterType=0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class FilterTypeClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;
	
	public FilterTypeClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		action.actionParam = "FilterType=3";
		new MyOrderTask(WeShopDetailPageView.getActivity(detailView),action,1,null,null,null).execute();
	}
}
