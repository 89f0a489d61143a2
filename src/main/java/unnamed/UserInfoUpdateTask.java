/*
 * Applies freshly fetched user data to the user-info screen. It stores the data on the view, then
 * shows the address layout only if the data and its address are both present.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

final class UserInfoUpdateTask implements Runnable
{
	private UserInfoFetchTask task;
	private UserInfoResult info;	
	
	UserInfoUpdateTask(UserInfoFetchTask task, UserInfoResult info)
	{
		this.task = task;
		this.info = info;		
	}
	
	@Override
	public final void run()
	{
		// The data is stored first because every later step reads it back from the view.
		WeShopUserInfoView.setUserData(task.listener.userInfoView, info.data);
		// 显示地址
		if (WeShopUserInfoView.getUserData(task.listener.userInfoView) == null || WeShopUserInfoView.getUserData(task.listener.userInfoView).address == null)
		{
			WeShopUserInfoView.getAddressLayout(task.listener.userInfoView).setVisibility(View.GONE);
		}
		else
		{
			WeShopUserInfoView.getAddressLayout(task.listener.userInfoView).setVisibility(View.VISIBLE);
			task.listener.userInfoView.showAddress(WeShopUserInfoView.getUserData(task.listener.userInfoView).address,
				WeShopUserInfoView.getUserData(task.listener.userInfoView).address.detail);
		}
	}
}
