package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class UserInfoRequestClickListener implements View.OnClickListener
{
	public UserInfoRequestClickListener(WeShopUserInfoView paramWeShopUserInfoView)
	{
		this.userInfoView = paramWeShopUserInfoView;
	}

	@Override
	public final void onClick(View paramView)
	{
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 241;
		// Records 241 as the view's current action, the same type the ActionItem carries, before
		// performing it.
		WeShopUserInfoView.setCurrentAction(this.userInfoView, 241);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), localActionItem, null);
	}

	private WeShopUserInfoView userInfoView;
}
