package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * On cancel, calls cancel(true) on the favourite task and on the search task. Each is null-checked
 * because either may never have been created.
 */
public final class CancelTasksCallback implements TaskCancelListener
{
    public CancelTasksCallback(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onCancel()
    {
        if (WeShopDetailPageView.getFavTask(this.view) != null)
            WeShopDetailPageView.getFavTask(this.view).cancel(true);
        if (WeShopDetailPageView.getSearchTask(this.view) != null)
            WeShopDetailPageView.getSearchTask(this.view).cancel(true);
    }

    private WeShopDetailPageView view;
}
