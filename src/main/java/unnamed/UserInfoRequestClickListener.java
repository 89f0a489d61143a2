/*
 * On click, records action type 241 as the view's current action, then launches a new action item
 * of that type from the view's activity through ActionLauncher, with no parameter set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class UserInfoRequestClickListener implements View.OnClickListener
{
	public UserInfoRequestClickListener(WeShopUserInfoView view)
	{
		this.userInfoView = view;
	}

	@Override
	public final void onClick(View v)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 241;
		WeShopUserInfoView.setCurrentAction(this.userInfoView, 241);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), actionItem, null);
	}

	private WeShopUserInfoView userInfoView;
}
