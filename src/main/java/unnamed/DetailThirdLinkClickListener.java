/*
 * Click handler that launches the url of the page's third link from the page's activity; links are
 * read from the page info at each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailThirdLinkClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailThirdLinkClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        // Opens the URL of link 2. The links list must hold at least three items or get(2) throws.
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageInfo(this.view).links.get(2).url, null);
    }
}
