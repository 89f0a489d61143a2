/*
 * Applies fetched order counts to the user-info screen. It hides the loading view, then gives each
 * of five badges its own count: unpaid, unshipped, unreceived, uncommented and refund.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

final class OrderCountUpdateTask implements Runnable
{
	private OrderCountFetchTask task;
	private OrderCountResult result;
	
	OrderCountUpdateTask(OrderCountFetchTask task, OrderCountResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		// The loading view is hidden even if every count is zero.
		WeShopUserInfoView.getLoadingView(task.userInfoView).setVisibility(View.GONE);
		// 显示相应的数目
		if (result.unpaidCount > 0)
		{
			WeShopUserInfoView.getUnpaidCountView(task.userInfoView).setVisibility(View.VISIBLE);
			// Appending "" makes the count a string. setText with a bare int would treat it as a
			// string resource id.
			WeShopUserInfoView.getUnpaidCountView(task.userInfoView).setText(result.unpaidCount + "");
		}
		else
		{
			WeShopUserInfoView.getUnpaidCountView(task.userInfoView).setVisibility(View.GONE);
		}
		// As above, a badge shown earlier is hidden again when its count drops to zero.
		if (result.unshippedCount > 0)
		{
			WeShopUserInfoView.getUnshippedCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnshippedCountView(task.userInfoView).setText(result.unshippedCount + "");
		}
		else
		{
			WeShopUserInfoView.getUnshippedCountView(task.userInfoView).setVisibility(View.GONE);
		}
		if (result.unreceivedCount > 0)
		{
			WeShopUserInfoView.getUnreceivedCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnreceivedCountView(task.userInfoView).setText(result.unreceivedCount + "");
		}
		else
		{
			WeShopUserInfoView.getUnreceivedCountView(task.userInfoView).setVisibility(View.GONE);
		}
		if (result.uncommentedCount > 0)
		{
			WeShopUserInfoView.getUncommentedCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUncommentedCountView(task.userInfoView).setText(result.uncommentedCount + "");
		}
		else
		{
			WeShopUserInfoView.getUncommentedCountView(task.userInfoView).setVisibility(View.GONE);
		}
		// The same rule holds for the refund badge, so all five badges follow one visibility rule.
		if (result.refundCount > 0)
		{
			WeShopUserInfoView.getRefundCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getRefundCountView(task.userInfoView).setText(result.refundCount + "");
		}
		else
		{
			WeShopUserInfoView.getRefundCountView(task.userInfoView).setVisibility(View.GONE);
		}
	}
}
