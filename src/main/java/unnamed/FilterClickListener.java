/*
 * Handles a tap on a user-info screen control by loading page 1 of orders filtered with
 * "FilterType=6". It also records action 232 on the view and runs a MyOrderTask with that action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

// 筛选查询结果点击
public final class FilterClickListener implements View.OnClickListener
{
	private WeShopUserInfoView userInfoView;

	public FilterClickListener(WeShopUserInfoView view)
	{
		this.userInfoView = view;
	}
	
	@Override
	public final void onClick(View v)
	{
		final ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		// Storing the action on the view as well lets code that reads it later know which list was
		// opened.
		WeShopUserInfoView.setCurrentAction(userInfoView, 232);
		actionItem.actionParam = "FilterType=" + 6;
		// 加载数据
		MyOrderTask task = new MyOrderTask(WeShopUserInfoView.getActivity(userInfoView), actionItem, 1, null, null, null);
		task.execute();
	}
}
