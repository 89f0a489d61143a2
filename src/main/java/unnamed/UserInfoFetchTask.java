/*
 * Fetches user info on a background thread. On success it posts UserInfoUpdateTask to the view's
 * handler, so the screen updates on that handler's thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopUserInfoView;

final class UserInfoFetchTask implements Runnable
{
	final UserInfoResultListener listener;
	
	UserInfoFetchTask(UserInfoResultListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
        try
        {
                UserInfoResult result = ApiClient.fetchUserInfo(WeShopUserInfoView.getActivity(listener.userInfoView));
                // A failed status is dropped with no message, and exceptions are only printed.
                if (result.status.success)
                {
                	WeShopUserInfoView.getHandler(listener.userInfoView).post(new UserInfoUpdateTask(this, result));
                }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }		
	}
}
