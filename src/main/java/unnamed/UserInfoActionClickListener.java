/*
 * Click handler that builds a bare ActionItem holding only the stored action type and records that
 * type on the user info view. It then launches the item through ActionLauncher with the view's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

// 检索订单点击动作
public final class UserInfoActionClickListener implements View.OnClickListener
{
	private WeShopUserInfoView userInfoView;
	private int type;

	public UserInfoActionClickListener(WeShopUserInfoView view, int type)
	{
		this.userInfoView = view;
		this.type = type;
	}
	
	@Override
	public final void onClick(View v)
	{
		final ActionItem actionItem = new ActionItem();
		actionItem.actionType = this.type;
		// The type is stored on the view so that the result handler can tell which action
		// returned.
		WeShopUserInfoView.setCurrentAction(userInfoView, this.type);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
	}
}
