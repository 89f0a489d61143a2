/*
 * Pairs a left and a right product for one shop home row. The constructor ignores its argument.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopShopHomeView;

// 商城右侧商品一-左侧商品一捆绑
public final class ShopHomeItem
{
	public ShopGoodsInfo left;
	public ShopGoodsInfo right;

	public ShopHomeItem(WeShopShopHomeView view)
	{
	}
}
