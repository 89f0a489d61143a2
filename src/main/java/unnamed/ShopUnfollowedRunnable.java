package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Clears the favorited flag, shows a toast and updates the status text. The holder is used only to
 * reach the page view.
 */
final class ShopUnfollowedRunnable implements Runnable {
    private FavoriteResult result;
    private ShopUnfollowRunnable holder;

    ShopUnfollowedRunnable(ShopUnfollowRunnable holder, FavoriteResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(holder.view.getContext(), WeShopDetailPageView.getActivity(holder.view).getResources().getString(R.string.follow_cancelled), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getStatusText(holder.view).setText(R.string.follow_status_off);
        WeShopDetailPageView.getPageInfo(holder.view).favorite.favorited = false;
        // A result without a favoriteAction keeps the existing one, so the next tap still has
        // params.
        if (result.favoriteAction != null)
            WeShopDetailPageView.getPageInfo(holder.view).favorite.favoriteAction = result.favoriteAction;
    }
}
