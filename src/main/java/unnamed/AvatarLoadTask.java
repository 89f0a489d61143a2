/*
 * Loads the signed-in user's avatar into the user-info screen's avatar view. The server is asked
 * for an image sized to 70 dp, and the loader decodes it into a 70 by 70 dp box.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopUserInfoView;

// 加载头像
public final class AvatarLoadTask implements Runnable
{
	private WeShopUserInfoView userInfoView;
	
	public AvatarLoadTask(WeShopUserInfoView view)
	{
		this.userInfoView = view;
	}
	
	/**
	 * Each argument is read from the view when the task runs, so the avatar URL is whatever the
	 * user info holds at that moment.
	 */
	@Override
	public final void run()
	{
		// 加载头像
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView),
			ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl, ImageUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70)),
			WeShopUserInfoView.getAvatarView(userInfoView), ImageUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70), ImageUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70),
			null, 0);		
	}
}
