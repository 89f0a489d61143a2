/*
 * Opens OptionListActivity for a result with request code 60234, marking it as extended and opened
 * from user info, and passes the view's hide-account flag along as a boolean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class UserInfoOptionsClickListener implements View.OnClickListener
{
	public UserInfoOptionsClickListener(WeShopUserInfoView userInfoView)
	{
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopUserInfoView.getActivity(this.userInfoView), OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// Only "1" and "0" map to HideAccount true or false; any other value leaves the extra out.
		if (WeShopUserInfoView.getHideAccountFlag(this.userInfoView).equals("1"))
		{
			intent.putExtra("HideAccount", true);
		}
		else if (WeShopUserInfoView.getHideAccountFlag(this.userInfoView).equals("0"))
			intent.putExtra("HideAccount", false);
		WeShopUserInfoView.getActivity(this.userInfoView).startActivityForResult(intent, 60234);
	}

	private WeShopUserInfoView userInfoView;
}
