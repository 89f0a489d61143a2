/*
 * Click handler that opens the URL of the page info's view action through ActionLauncher, with no
 * login check.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class ViewDetailClickListener implements View.OnClickListener
{
    public ViewDetailClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView
                .getPageInfo(this.view).viewAction.url, null);
    }

    private WeShopDetailPageView view;
}
