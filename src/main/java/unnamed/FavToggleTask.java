/*
 * Runs on a worker thread started by FavToggleClickListener and flips the favorite state of the
 * item on the detail page. The favorited flag in the shared page info decides between removing and
 * adding. On success favCount is adjusted here; then one of four Runnables is posted to the view's
 * UI handler to update the screen or show the error. The favorited flag and the favorites list are
 * changed only by those posted Runnables.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopDetailPageView;

final class FavToggleTask implements Runnable
{
    FavToggleTask(FavToggleClickListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            if (WeShopDetailPageView.getPageInfo(this.parent.view).detail.favorited)
            {
                FavActionResponse actionResult = ApiClient
                        .removeFavorite(WeShopDetailPageView.getActivity(this.parent.view),
                                WeShopDetailPageView.getPageInfo(this.parent.view).detail.itemId, WeShopDetailPageView
                                        .getPageInfo(this.parent.view).detail.gid);
                // favCount changes before the update is posted, so RemoveFavSuccessUpdate displays
                // the decremented count.
                if (actionResult.result.success)
                    WeShopDetailPageView.getPageInfo(this.parent.view).detail.favCount--;
                if (!actionResult.result.success)
                {
                    WeShopDetailPageView.getUiHandler(this.parent.view).post(new RemoveFavErrorNotice(this,
                            actionResult));
                }
                else
                {
                    WeShopDetailPageView.getUiHandler(this.parent.view).post(new RemoveFavSuccessUpdate(this,
                            actionResult));
                }
            }
            else
            {
                BaseActivity activity = WeShopDetailPageView.getActivity(this.parent.view);
                long itemId = WeShopDetailPageView.getPageInfo(this.parent.view).detail.itemId;
                long gid = WeShopDetailPageView.getPageInfo(this.parent.view).detail.gid;
                // The add request is built here: itemId 12 and gid 3 give
                // ".../weshop/item/WsUserFavAdd.", the script extension, "?ItemId=12&gid=3", then
                // the common parameters.
                String urlString = ServerConfig.getServerUrl(activity, "") + "/weshop/item/WsUserFavAdd."
                        + ServerConfig.scriptExtension + "?ItemId="
                        + itemId + "&gid=" + gid + ServerConfig.getCommonParams(activity);
                FavActionResponse actionResult = new FavActionResponse(HttpClient.request(activity, urlString, 0, true, false));
                if (actionResult.result.success)
                    WeShopDetailPageView.getPageInfo(this.parent.view).detail.favCount++;
                if (!actionResult.result.success)
                {
                    WeShopDetailPageView.getUiHandler(this.parent.view).post(new AddFavErrorNotice(this,
                            actionResult));
                }
                else
                {
                    WeShopDetailPageView.getUiHandler(this.parent.view).post(new AddFavSuccessUpdate(this,
                            actionResult));
                }
            }
            // The dialog is dismissed from this thread on both the normal and exception paths; the
            // posted update may still be waiting in the queue at that point.
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
        }
        catch (Exception e)
        {
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
            e.printStackTrace();
        }
    }

    final FavToggleClickListener parent;
}
