package unnamed;

import android.content.Context;

import cn.zhui.client3767042.view.WeShopUserInfoView;

final class UserInfoFetchTask implements Runnable
{
	final UserInfoResultListener listener;
	
	UserInfoFetchTask(UserInfoResultListener uir)
	{
		this.listener = uir;
	}
	
	@Override
	public final void run()
	{
        try
        {
                // This runs on a worker thread. A failed status is dropped, and exceptions are
                // only printed.
                UserInfoResult ur = ApiClient.fetchUserInfo((Context) WeShopUserInfoView.getActivity(listener.userInfoView));
                if (ur.status.success)
                {
                	// The UI change is posted to the view's handler rather than made here.
                	WeShopUserInfoView.getHandler(listener.userInfoView).post(new UserInfoUpdateTask(this, ur));
                }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }		
	}
}
