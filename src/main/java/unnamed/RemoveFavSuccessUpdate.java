/*
 * Runnable that FavToggleTask posts after a successful removal. It clears the favorited flag,
 * removes the returned item from the favoriters list and either rebuilds the grid or hides the
 * section. favCount was already decremented on the worker thread, so showFavCount displays the new
 * value.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class RemoveFavSuccessUpdate implements Runnable
{
    RemoveFavSuccessUpdate(FavToggleTask task, FavActionResponse actionResult)
    {
        this.task = task;
        this.result = actionResult;
    }

    public final void run()
    {
        WeShopDetailPageView.showFavCount(task.parent.view);
        WeShopDetailPageView.getFavIcon(task.parent.view).setImageResource(R.drawable.detail_fav_off);
        WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorited = false;
        // The list is scanned from the end and only the first entry whose id matches result.item
        // is removed. If no entry matches, the list stays unchanged.
        for (int index = WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites
                .size() - 1; index >= 0; --index)
        {
            if (WeShopDetailPageView.getPageInfo(task.parent.view).detail.
                    favorites.get(index).id == result.item.id)
            {
                WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites.remove(index);
                break;
            }
        }
        // With entries left, the grid gets a new adapter over the shortened list.
        if (WeShopDetailPageView.getPageInfo(task.parent.view).detail.favorites.size() > 0)
        {
            // favCount was already lowered, so going from 7 to 6 hides the more link.
            if (WeShopDetailPageView.getPageInfo(task.parent.view).detail.favCount > 6)
                WeShopDetailPageView.getMoreView(task.parent.view).setVisibility(View.VISIBLE);
            else
                WeShopDetailPageView.getMoreView(task.parent.view).setVisibility(View.GONE);
            WeShopDetailPageView.setPhotoAdapter(task.parent.view, new FavoriterGridAdapter(task
                    .parent.view, WeShopDetailPageView.getPageInfo(task.parent.view).detail
                    .favorites));
            WeShopDetailPageView.getPicGrid(task.parent.view).setAdapter(WeShopDetailPageView
                    .getPhotoAdapter(task.parent.view));
        }
        else
        {
            // When none remain, the grid becomes INVISIBLE (4), keeping its space, and the
            // favoriters section becomes GONE.
            WeShopDetailPageView.getPicGrid(task.parent.view).setVisibility(View.INVISIBLE);
            WeShopDetailPageView.getFavoritersView(task.parent.view).setVisibility(View.GONE);
        }
    }

    private FavActionResponse result;
    private FavToggleTask task;
}
