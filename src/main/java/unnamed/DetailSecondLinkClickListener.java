/*
 * Click handler that launches the url of the page's second link from the page's activity. Page
 * info and its links list are read at each click, not when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailSecondLinkClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailSecondLinkClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        // Opens the URL of link 1. The links list must hold at least two items or get(1) throws.
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageInfo(this.view).links.get(1).url, null);
    }
}
