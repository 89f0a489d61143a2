/*
 * On click, launches an action item of type 200010 whose parameter carries the shop id from the
 * detail page's info.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public ShopIdClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem item = new ActionItem();
        item.actionType = 200010;
        // The parameter is a query fragment with a leading ampersand, so shop id 12 gives
        // &shopId=12.
        item.actionParam = "&shopId=" + WeShopDetailPageView.getPageInfo(this.view).shop.shopId;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), item, null);
    }
}
