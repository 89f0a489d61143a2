/*
 * Posted through the page's UI handler only after a successful unfollow, and reverses what
 * ShopFollowedRunnable set on the page.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Clears the favorited flag, shows a toast and updates the status text. The parent is used only to
 * reach the page view.
 */
final class ShopUnfollowedRunnable implements Runnable {
    /**
     * The server's answer; only its favoriteAction is read here.
     */
    private FavoriteResult result;
    private ShopUnfollowRunnable parent;

    ShopUnfollowedRunnable(ShopUnfollowRunnable parent, FavoriteResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(parent.view.getContext(), WeShopDetailPageView.getActivity(parent.view).getResources().getString(R.string.follow_cancelled), Toast.LENGTH_SHORT).show();
        // The status text is set from a resource id and replaces the followed text.
        WeShopDetailPageView.getStatusText(parent.view).setText(R.string.follow_status_off);
        // The flag is cleared only after the server reported success, because this runnable is
        // posted only in that case.
        WeShopDetailPageView.getPageInfo(parent.view).favorite.favorited = false;
        // A result without a favoriteAction keeps the existing one, so the next tap still has
        // params.
        if (result.favoriteAction != null)
            WeShopDetailPageView.getPageInfo(parent.view).favorite.favoriteAction = result.favoriteAction;
    }
}
