/*
 * Adds the shop to the user's favorites by calling ApiClient.addShopFavorite with the favorite
 * action's params. On success it posts ShopFollowedRunnable, carrying the result, to the page's UI
 * handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Runs off the UI thread. The result is applied only on success, via the page handler; failures
 * are only logged.
 */
public final class ShopFollowRunnable implements Runnable {

	/**
	 * Package-visible because ShopFollowedRunnable reaches the page through this field.
	 */
	final WeShopDetailPageView detailView;

	public ShopFollowRunnable(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void run() {
		try {
			// favoriteAction must be set. A null here throws and is caught below.
			FavoriteResult result = ApiClient.addShopFavorite(WeShopDetailPageView.getActivity(detailView),
					WeShopDetailPageView.getPageInfo(detailView).favorite.favoriteAction.actionParam);
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(detailView).post(new ShopFollowedRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
