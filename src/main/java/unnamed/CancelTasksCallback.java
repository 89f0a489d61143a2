package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * On cancel, calls cancel(true) on the cart count task and on the login task. Each is null-checked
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
        if (WeShopDetailPageView.getCartCountTask(this.view) != null)
            WeShopDetailPageView.getCartCountTask(this.view).cancel(true);
        if (WeShopDetailPageView.getLoginTask(this.view) != null)
            WeShopDetailPageView.getLoginTask(this.view).cancel(true);
    }

    private WeShopDetailPageView view;
}
