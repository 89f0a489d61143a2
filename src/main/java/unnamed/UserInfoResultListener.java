/*
 * Reacts to results from screens started with request code 60234 from the user-info screen. It
 * finishes the screen when asked to, and refreshes or refetches data depending on the view's
 * action type.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopUserInfoView;

// 重新获取个人信息
public final class UserInfoResultListener implements ActivityResultListener
{
	final WeShopUserInfoView userInfoView;
	
	public UserInfoResultListener(WeShopUserInfoView view)
	{
		this.userInfoView = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 60234)
		{
			// Result 10099 finishes this screen only if the extra "isFromUserInfo" is true. A null
			// intent skips this check.
			if (resultCode == 10099 && data != null)
			{
				boolean isFromUserInfo = data.getBooleanExtra("isFromUserInfo", false);
				if (isFromUserInfo)
				{
					WeShopUserInfoView.getActivity(userInfoView).finish();
				}
			}
			// These checks run even after finish was called above, so a refresh or fetch may still
			// start.
			if (WeShopUserInfoView.getActionType(userInfoView) == 232) {
				WeShopUserInfoView.refresh(userInfoView);
			}
			if (WeShopUserInfoView.getActionType(userInfoView) == 200009) {
				// The fetch runs on a new thread because UserInfoFetchTask makes a network call.
				Thread th = new Thread(new UserInfoFetchTask(this));
				th.start();
			}
		}		
	}
	
}
