/*
 * Click handler that builds a new action of type 200009 with the shop's ownerId as hpUid and
 * launches it from the page's activity. Page info is read at click time, so it uses whatever shop
 * the view holds then.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailOwnerHomeClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailOwnerHomeClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem item = new ActionItem();
        item.actionType = 200009;
        // Same code 200009 and parameter name as the shop owner listener, but the value comes from the
        // shop's ownerId.
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getPageInfo(this.view).shop.ownerId;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), item, null);
    }
}
