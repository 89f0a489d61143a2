/*
 * Posted through the page's UI handler only after a successful follow, and brings the page's text
 * and favorite state in line with the server.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * UI-thread step of ShopFollowRunnable: shows a toast, updates the status text and sets
 * favorited to true.
 */
final class ShopFollowedRunnable implements Runnable {
    /**
     * Used only to reach the page view through its detailView field.
     */
    private ShopFollowRunnable parent;
    private FavoriteResult result;

    ShopFollowedRunnable(ShopFollowRunnable parent, FavoriteResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // The toast text is read from the activity's resources, and the status text is then set
        // from a resource id.
        Toast.makeText(WeShopDetailPageView.getActivity(parent.detailView), WeShopDetailPageView.getActivity(parent.detailView).getResources().getString(R.string.follow_success), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getStatusText(parent.detailView).setText(R.string.followed_text);
        // The flag is set here only, after the server reported success, because this runnable is
        // posted only in that case.
        WeShopDetailPageView.getPageInfo(parent.detailView).favorite.favorited = true;
        // The existing unfavoriteAction is kept when the result carries none.
        if (result.unfavoriteAction != null)
            WeShopDetailPageView.getPageInfo(parent.detailView).favorite.unfavoriteAction = result.unfavoriteAction;
    }
}
