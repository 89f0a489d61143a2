/*
 * Runnable that loads a user's avatar into a round image view of the user info page. It marks the
 * page's current action, then requests the avatar URL built for 70 dp square, with no placeholder
 * and load type 0.
 */
package unnamed;

import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class InitialAvatarLoadTask implements Runnable {
	/**
	 * data.user.avatarUrl is the avatar source.
	 */
	private ShopCategory data;
	private RoundImageView avatar;
	private WeShopUserInfoView view;

	/**
	 * The constructor only stores the three references; nothing loads until run is called.
	 */
	public InitialAvatarLoadTask(WeShopUserInfoView view, ShopCategory data, RoundImageView avatar) {
		this.view = view;
		this.data = data;
		this.avatar = avatar;
	}

	@Override
	public final void run() {
		// The page's action code is set to 200009 on every run, before the image load starts.
		WeShopUserInfoView.setCurrentAction(view, 200009);
		// The 70dp size is converted for the square URL and again for both target bounds, so the
		// request and the view size match.
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(view), data.user.avatarUrl, ImageUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), ImageUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F)), avatar, ImageUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), ImageUtils.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), null, 0);
	}
}
