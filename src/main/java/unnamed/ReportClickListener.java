/*
 * Click handler that builds a new ActionItem of type 262 and runs a FriendDynamicLoadTask for it
 * with the view's activity, the value 1 and three null arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class ReportClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public ReportClickListener(WeShopUserInfoView v) {
		view = v;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 262;
		FriendDynamicLoadTask task = new FriendDynamicLoadTask(WeShopUserInfoView.getActivity(view), action, 1, null, null, null);
		task.execute();
	}
}
