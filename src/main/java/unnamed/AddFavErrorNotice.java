/*
 * Runnable that FavToggleTask posts to the detail view's UI handler when adding a favorite fails.
 * It shows the server's failure message through the detail page view.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class AddFavErrorNotice implements Runnable
{
    AddFavErrorNotice(FavToggleTask task, FavActionResponse actionResult)
    {
        this.task = task;
        this.result = actionResult;
    }

    public final void run()
    {
        WeShopDetailPageView.showMessage(task.parent.view, WeShopDetailPageView
                .getActivity(task.parent.view), this.result.result.message);
    }

    private FavActionResponse result;
    private FavToggleTask task;
}
