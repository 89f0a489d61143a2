/*
 * Removes the shop from the user's favorites by shop id through ApiClient.removeShopFavorite. On
 * success it posts ShopUnfollowedRunnable, carrying the result, to the page's UI handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class ShopUnfollowRunnable implements Runnable
{
    /**
     * Package-visible because ShopUnfollowedRunnable reaches the page through this field.
     */
    final WeShopDetailPageView view;
    
    public ShopUnfollowRunnable(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            // The favorite lookup runs on the calling thread. Only a successful result is posted
            // to the page handler, and failures and exceptions are dropped silently.
            final FavoriteResult item = ApiClient.removeShopFavorite(this.view.getContext(), WeShopDetailPageView.getPageInfo(this.view).shop.shopId);
            if (item.status.success) {
                WeShopDetailPageView.getUiHandler(this.view).post(new ShopUnfollowedRunnable(this, item));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
