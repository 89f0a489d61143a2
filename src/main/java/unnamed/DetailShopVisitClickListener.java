/*
 * Click handler for another view that opens the shop. The shop URL is read from the page info
 * current at click time, after the login check.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailShopVisitClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailShopVisitClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        if (ImageUtils.checkLogin(WeShopDetailPageView.getActivity(this.view))) {
            // Launches the same shop URL as the shop enter listener, and also only when
            // checkLogin returns true.
            ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageInfo(this.view).shop.shopUrl, null);
        }
    }
}
