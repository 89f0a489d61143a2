package unnamed;

import cn.zhui.client3767042.view.WeShopUserInfoView;

// 加载头像
public final class AvatarLoadTask implements Runnable
{
	private WeShopUserInfoView userInfoView;
	
	public AvatarLoadTask(WeShopUserInfoView vv)
	{
		this.userInfoView = vv;
	}
	
	@Override
	public final void run()
	{
		// 加载头像
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.displayImage(WeShopUserInfoView.getActivity(userInfoView),
			ApiClient.getImageUrl(WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70)),
			WeShopUserInfoView.getAvatarView(userInfoView), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70),
			null, 0);		
	}
}
