/*
 * Runnable that FavToggleTask posts to the UI handler after a successful add. It updates the
 * shared page info and rebuilds the favoriters grid. favCount was already incremented on the
 * worker thread before posting, so showFavCount displays the new value.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class AddFavSuccessUpdate implements Runnable
{
    AddFavSuccessUpdate(FavToggleTask task, FavActionResponse actionResult)
    {
        this.task = task;
        this.result = actionResult;
    }

    public final void run()
    {
        // Both views are made visible again because the last removal may have hidden the grid and
        // the favoriters section.
        WeShopDetailPageView.getFavoritersView(task.parent.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.getPicGrid(task.parent.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.showFavCount(task.parent.view);
        WeShopDetailPageView.getFavIcon(task.parent.view).setImageResource(R.drawable.detail_fav_on);
        WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorited = true;
        // The new favoriter goes to the front of the list, so the grid shows the most recent one
        // first.
        WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites.add(0, result.item);
        // The more link follows the total favCount, not the list size: a favCount of 7 shows it
        // and 6 hides it.
        if (WeShopDetailPageView.getPageInfo(task.parent.view).detail.favCount > 6)
            WeShopDetailPageView.getMoreView(task.parent.view).setVisibility(View.VISIBLE);
        else
            WeShopDetailPageView.getMoreView(task.parent.view).setVisibility(View.GONE);
        // The list is capped at six: after the insert at index 0, one entry is dropped from the
        // end.
        if (WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites.size() > 6)
            WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites.
                    remove(WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites.size() - 1);
        WeShopDetailPageView.setPhotoAdapter(task.parent.view, new FavoriterGridAdapter(task.parent.view,
                WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites));
        WeShopDetailPageView.getPicGrid(task.parent.view).setAdapter(WeShopDetailPageView.getPhotoAdapter(task.parent.view));
    }

    private FavActionResponse result;
    private FavToggleTask task;
}
