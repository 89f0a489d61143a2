/*
 * Runs loadHomeData for the shop home view on whichever thread or handler runs this Runnable.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

// 主界面home数据异步线程
public final class ShopHomeRefreshTask implements Runnable
{
	private WeShopShopHomeView view;
	public ShopHomeRefreshTask(WeShopShopHomeView vv)
	{
		this.view = vv;
	}
	
	@Override
	public final void run()
	{
		WeShopShopHomeView.loadHomeData(view);
	}
}
