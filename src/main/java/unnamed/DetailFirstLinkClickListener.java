/*
 * Click handler that opens the first link of the detail page's info through ActionLauncher.launch,
 * passing the activity, the link's url and null. The page info is read at click time, not at
 * construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailFirstLinkClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailFirstLinkClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        // Opens the URL of link 0. The links list must hold at least one item or get(0) throws.
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageInfo(this.view).links.get(0).url, null);
    }
}
