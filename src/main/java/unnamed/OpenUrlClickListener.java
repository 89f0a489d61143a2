/*
 * Click handler that, once the login check passes, hands the URL from the detail page info to
 * ActionLauncher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class OpenUrlClickListener implements View.OnClickListener
{
    public OpenUrlClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    public final void onClick(View view)
    {
        if (ImageUtils.checkLogin(WeShopDetailPageView.getActivity(this.view)))
        {
            ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView
                    .getPageInfo(this.view).detail.url, null);
        }
    }

    private WeShopDetailPageView view;
}
