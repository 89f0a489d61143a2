/*
 * On click, builds an action of type 240 whose parameter carries the stored user id, then runs a
 * SendToUserRequestTask for it from the finish view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopFinishView;

public final class SendToUserClickListener implements View.OnClickListener {

	private WeShopFinishView finishView;
	private long userId;
	
	public SendToUserClickListener(WeShopFinishView finishView,long userId) {
		this.finishView = finishView;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 240;
		// For example, userId 42 gives the parameter "&toUID=42".
		action.actionParam = "&toUID=" + userId;
		new SendToUserRequestTask(
				WeShopFinishView.getActivity(finishView),
				action, 0, null, null, null).execute();
	}
}
