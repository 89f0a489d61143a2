/*
 * Click handler that calls ImageUtils.checkLogin with the page's activity and, once that passes,
 * opens the shop's shopUrl through ActionLauncher. Page info is read only after the check, at
 * click time, so the current shop is used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailShopEnterClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailShopEnterClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        if (ImageUtils.checkLogin(WeShopDetailPageView.getActivity(this.view))) {
            // The shop URL is launched only when checkLogin returns true. Otherwise the click does
            // nothing.
            ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageInfo(this.view).shop.shopUrl, null);
        }
    }
}
