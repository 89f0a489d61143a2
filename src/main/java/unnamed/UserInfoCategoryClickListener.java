/*
 * Click handler for a category on the user info view. It launches the action of the category's
 * first goods item through ActionLauncher, using the view's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

// 分类点击
public final class UserInfoCategoryClickListener implements View.OnClickListener
{
	private WeShopUserInfoView userInfoView;
	private ShopCategory category;
	
	public UserInfoCategoryClickListener(WeShopUserInfoView view, ShopCategory category)
	{
		this.userInfoView = view;
		this.category = category;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Only the first goods item's action is used. An empty list throws here.
		ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView), category.goods.items.get(0).action, null);
	}
}
