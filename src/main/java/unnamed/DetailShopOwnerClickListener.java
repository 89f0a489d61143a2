/*
 * Click handler that launches a new action of type 200009 whose parameter names the shop's hpUid,
 * using the page's activity. It differs from the owner home listener only in reading hpUid rather
 * than ownerId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailShopOwnerClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailShopOwnerClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem item = new ActionItem();
        item.actionType = 200009;
        // Code 200009 with the shop's hpUid appended. For example, hpUid 57 gives the suffix
        // "&hpUid=57".
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getPageInfo(this.view).shop.hpUid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), item, null);
    }
}
