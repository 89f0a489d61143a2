/*
 * On click, builds an action of type 232 with parameter FilterType=0 and runs a MyOrderTask for it
 * from the finish view's activity. FilterTypeClickListener does the same with FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopFinishView;

public final class FinishFilterClickListener implements View.OnClickListener {

	private WeShopFinishView finishView;
	
	public FinishFilterClickListener(WeShopFinishView finishView) {
		this.finishView = finishView;
	}
	
	@Override
	public void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		action.actionParam = "FilterType=0";
		new MyOrderTask(WeShopFinishView.getActivity(finishView),action,1,null,null,null).execute();
	}
}
